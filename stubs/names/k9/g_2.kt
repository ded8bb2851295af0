// k9.g_2 -> R8-merged static holder; k = kotlin.io.closeFinally, w = Icons.Filled.Download (close, keeping the first failure as the primary one).
package k9

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Download
import androidx.compose.ui.graphics.vector.ImageVector
import java.io.Closeable

object g_2 {
    /** The download icon (Icons.Filled.Download). */
    @JvmStatic fun w(): ImageVector = Icons.Filled.Download

    @JvmStatic
    fun k(closeable: Closeable?, cause: Throwable?) {
        if (closeable == null) return
        if (cause == null) {
            closeable.close()
        } else {
            try {
                closeable.close()
            } catch (closeError: Throwable) {
                cause.addSuppressed(closeError)
            }
        }
    }
}
