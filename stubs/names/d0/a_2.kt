// Join: d0.a_2 hands on to androidx.compose.foundation.layout.internal.InlineClassHelperKt.throwIllegalArgumentException.
package d0

object a_2 {
    @JvmStatic fun a(message: String) {
        throw IllegalArgumentException(message)
    }
}
