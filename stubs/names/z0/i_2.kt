// R8-merged holder: a = coil3 AsyncImage(model, contentDescription, modifier, contentScale), called with an explicit composer (the $default mask leaves transform, onState, alignment, alpha, colorFilter, filterQuality and clipToBounds at their defaults)
package z0

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImage

object i_2 {
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    @JvmStatic
    fun a(model: Any?, contentDescription: String?, modifier: Modifier?, contentScale: ContentScale?, composer: Composer, changed: Int, mask: Int) {
        val body: @Composable () -> Unit = {
            AsyncImage(
                model = model,
                contentDescription = contentDescription,
                modifier = modifier ?: Modifier,
                contentScale = contentScale ?: ContentScale.Fit,
            )
        }
        (body as (Composer, Int) -> Unit)(composer, changed and 1)
    }
}
