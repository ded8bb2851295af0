// runtime.RuntimeChecks -> androidx.compose.runtime.PreconditionsKt: fail(message) is throwIllegalStateException(message).
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package runtime

object RuntimeChecks {
    @JvmStatic fun fail(message: String): Nothing {
        androidx.compose.runtime.throwIllegalStateException(message)
        throw IllegalStateException(message)
    }
}
