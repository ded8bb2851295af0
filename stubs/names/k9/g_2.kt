// k9.g_2 -> R8-merged static holder; k = kotlin.io.closeFinally (close, keeping the first failure as the primary one).
package k9

import java.io.Closeable

object g_2 {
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
