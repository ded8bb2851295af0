package effects

import androidx.compose.ui.graphics.GraphicsLayerScope

/** The layer blocks of the image effects; [kind] picks the block (14: the hero image, drawn in its own layer as is). */
class EffectLambdas(private val kind: Int) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        when (kind) {
            14 -> Unit
            else -> error("EffectLambdas: no case $kind")
        }
    }
}
