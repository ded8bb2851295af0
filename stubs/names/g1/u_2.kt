// g1.u_2 -> androidx.compose.runtime.PreconditionsKt: b(message) is throwIllegalStateException(message).
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package g1

object u_2 {
    @JvmStatic fun b(message: String) = androidx.compose.runtime.throwIllegalStateException(message)
}
