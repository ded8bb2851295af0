/*
 * Casts its argument to b2.q0_2, passes scale to both n and o and alpha to c, then returns Unit.
 */
package app.home
import b2.c
import b2.n
import b2.o

class GraphicsLayerBlock(
    @JvmField val scale: Float,
    @JvmField val alpha: Float
) : (Any?) -> Any? {

    override fun invoke(layer: Any?): Any? {
        val graphicsLayerScope = layer as b2.q0_2
        val scale = this.scale
        graphicsLayerScope.n(scale)
        graphicsLayerScope.o(scale)
        graphicsLayerScope.c(alpha)
        return Unit
    }
}
