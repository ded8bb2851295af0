// Join: app.compose.Icon hands on to androidx.compose.material3.IconKt (Icon-ww6aTOc with an ImageVector, through c1.e3_2).
package app.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

object Icon {
    @JvmStatic fun Icon(image: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int,
                        default: Int) = c1.e3_2.b(image, contentDescription, modifier, tint, composer, changed, default)
    /**
     * icon, draw, render and show each pass their seven arguments unchanged to Icon, so all five
     * end in one c1.e3_2.b call.
     */
    @JvmStatic fun icon(image: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int,
                        default: Int) = Icon(image, contentDescription, modifier, tint, composer, changed, default)
    @JvmStatic fun draw(image: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int,
                        default: Int) = Icon(image, contentDescription, modifier, tint, composer, changed, default)
    @JvmStatic fun render(image: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int,
                          default: Int) = Icon(image, contentDescription, modifier, tint, composer, changed, default)
    @JvmStatic fun show(image: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int,
                        default: Int) = Icon(image, contentDescription, modifier, tint, composer, changed, default)
}
