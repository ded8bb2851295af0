// be.b_2('\u0000', 15) -> androidx.biometric BiometricPrompt.PromptInfo.Builder: s = allowed authenticators, t = title, u = subtitle; e() = build.
package be

import androidx.biometric.BiometricPrompt

class b_2(marker: Char, kind: Int) {
    @JvmField var s: Int = 0
    @JvmField var t: CharSequence? = null
    @JvmField var u: CharSequence? = null

    fun e(): BiometricPrompt.PromptInfo =
        BiometricPrompt.PromptInfo.Builder().setTitle(t ?: "").setSubtitle(u).setAllowedAuthenticators(s).build()
}
