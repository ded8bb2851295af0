// Join: app.compose.IconView hands on to material3 Icon-ww6aTOc and the Circular/Linear progress indicators (through c1.e3_2, c1.q5_2).
package app.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

/** 7 arguments: an Icon. 8 arguments (primitives first): a progress indicator. */
object IconView {
    @JvmStatic fun show(image: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int,
                        default: Int) = c1.e3_2.b(image, contentDescription, modifier, tint, composer, changed, default)
    /**
     * render makes exactly the same c1.e3_2.b call as the show above it.
     */
    @JvmStatic fun render(image: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int,
                          default: Int) = c1.e3_2.b(image, contentDescription, modifier, tint, composer, changed, default)

    /** CircularProgressIndicator(strokeWidth, strokeCap, changed, default, color, trackColor, composer, modifier). */
    @JvmStatic fun showProgress(strokeWidth: Number, strokeCap: Int, changed: Int, default: Int, color: Long, trackColor: Long,
                                composer: Composer, modifier: Modifier?) =
        c1.q5_2.b(strokeWidth, strokeCap, changed, default, color, trackColor, composer, modifier)
    /**
     * label, draw, the eight-argument show and invoke each pass their arguments unchanged to
     * showProgress, so all five reach one c1.q5_2.b call.
     */
    @JvmStatic fun label(strokeWidth: Number, strokeCap: Int, changed: Int, default: Int, color: Long, trackColor: Long, composer: Composer,
                         modifier: Modifier?) = showProgress(strokeWidth, strokeCap, changed, default, color, trackColor, composer, modifier)
    @JvmStatic fun draw(strokeWidth: Number, strokeCap: Int, changed: Int, default: Int, color: Long, trackColor: Long, composer: Composer,
                        modifier: Modifier?) = showProgress(strokeWidth, strokeCap, changed, default, color, trackColor, composer, modifier)
    @JvmStatic fun show(strokeWidth: Number, strokeCap: Int, changed: Int, default: Int, color: Long, trackColor: Long, composer: Composer,
                        modifier: Modifier?) = showProgress(strokeWidth, strokeCap, changed, default, color, trackColor, composer, modifier)
    @JvmStatic operator fun invoke(strokeWidth: Number, strokeCap: Int, changed: Int, default: Int, color: Long, trackColor: Long,
                                   composer: Composer, modifier: Modifier?) =
        showProgress(strokeWidth, strokeCap, changed, default, color, trackColor, composer, modifier)

    /** Indeterminate LinearProgressIndicator(gapSize, strokeCap, changed, default, color, trackColor, composer, modifier). */
    @JvmStatic fun progressBar(gapSize: Number, strokeCap: Int, changed: Int, default: Int, color: Long, trackColor: Long, composer: Composer,
                               modifier: Modifier?) = c1.q5_2.d(gapSize, strokeCap, changed, default, color, trackColor, composer, modifier)
}
