// R8-merged static holder: androidx.core TypefaceCompatUtil.mmap without a cancellation signal (mapFile), ui-text Color.modulate(alpha) (withAlpha: the colour's alpha scaled, unchanged for NaN or 1 and above).
@file:Suppress("RestrictedApi")

package app.support

import android.content.Context
import android.net.Uri
import androidx.compose.ui.graphics.Color
import androidx.core.graphics.TypefaceCompatUtil
import java.nio.ByteBuffer

object CommonUtils {
    @JvmStatic fun mapFile(context: Context, uri: Uri): ByteBuffer? = TypefaceCompatUtil.mmap(context, null, uri)
    @JvmStatic fun withAlpha(alpha: Float, color: Color): Color =
        if (alpha.isNaN() || alpha >= 1f) color else color.copy(alpha = color.alpha * alpha)
}
