// R8-merged holder: kotlinx.serialization nullable (A), kotlin.math roundToInt (I), kotlin.io closeFinally (h) / FileNotFoundException with the parent (Q), kotlin.concurrent.thread (N), material icons Check (u) / Extension (y)
package qk

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Extension
import androidx.compose.ui.graphics.vector.ImageVector
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlin.math.roundToInt

object a_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun A(serializer: KSerializer<*>): KSerializer<Any?> = (serializer as KSerializer<Any>).nullable
    @JvmStatic fun I(value: Float): Int = value.roundToInt()

    // kotlin.io.closeFinally: close, keeping the first failure as the primary one
    @JvmStatic fun h(closeable: java.io.Closeable?, cause: Throwable?) {
        when {
            closeable == null -> {}
            cause == null -> closeable.close()
            else -> try { closeable.close() } catch (closeException: Throwable) { cause.addSuppressed(closeException) }
        }
    }

    // thread$default(name, block, mask 21): start = true, isDaemon and contextClassLoader left at their defaults, priority -1
    @JvmStatic fun N(name: String?, block: () -> Unit, mask: Int): Thread = kotlin.concurrent.thread(name = name, block = block)

    @JvmStatic fun Q(parent: String?, cause: Throwable): java.io.FileNotFoundException =
        java.io.FileNotFoundException("The parent directory of the file does not exist: $parent").apply { initCause(cause) }

    @JvmStatic fun u(): ImageVector = Icons.Filled.Check
    @JvmStatic fun y(): ImageVector = Icons.Filled.Extension
}
