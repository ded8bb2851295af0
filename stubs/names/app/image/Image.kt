// Join: app.image.Image.Image hands on to coil3's AsyncImage (model, contentDescription, modifier, contentScale) through z0.i_2.a.
package app.image

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale

object Image {
    @JvmStatic fun Image(model: Any?, contentDescription: String?, modifier: Modifier?, contentScale: ContentScale?, composer: Composer, changed: Int, mask: Int) =
        z0.i_2.a(model, contentDescription, modifier, contentScale, composer, changed, mask)
}
