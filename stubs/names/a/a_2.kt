// R8-merged class: lazy grid GridItemSpan (c), androidx.biometric BiometricPrompt.AuthenticationCallback base (R = onAuthenticationError, S = onAuthenticationSucceeded) and statics: kotlin.comparisons compareValues (m), kotlin.text.CharsKt isWhitespace (M) / titlecase (X), Icons.Filled.Clear (u), collectIsFocusedAsState (l)
package a

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.vector.ImageVector

abstract class a_2(@JvmField val kind: Int) : androidx.biometric.BiometricPrompt.AuthenticationCallback() {
    open fun R(errString: CharSequence) {}

    open fun S(result: androidx.biometric.BiometricPrompt.AuthenticationResult) {}

    /**
     * Only errString reaches R; the errorCode that BiometricPrompt hands to onAuthenticationError
     * is dropped, so overrides of R cannot tell one error from another.
     */
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) = R(errString)

    override fun onAuthenticationSucceeded(result: androidx.biometric.BiometricPrompt.AuthenticationResult) = S(result)

    companion object {
        @JvmStatic @JvmName("c") fun c(currentLineSpan: Int): androidx.compose.foundation.lazy.grid.GridItemSpan =
            androidx.compose.foundation.lazy.grid.GridItemSpan(currentLineSpan)
        @JvmStatic fun <T : Comparable<*>> m(a: T?, b: T?): Int = compareValues(a, b)
        @JvmStatic fun M(c: Char): Boolean = c.isWhitespace()
        @JvmStatic fun X(c: Char): String = c.titlecase()
        @JvmStatic fun u(): ImageVector = Icons.Filled.Clear
        @JvmField var s: ImageVector? = null
        private val focused: @Composable (InteractionSource) -> State<Boolean> = { it.collectIsFocusedAsState() }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic fun l(source: InteractionSource, composer: Composer, changed: Int): State<Boolean> =
            (focused as (InteractionSource, Composer, Int) -> State<Boolean>)(source, composer, changed)
    }
}
