// b5.d0_2 -> androidx.biometric.BiometricPrompt; a(promptInfo) = authenticate.
package b5

import androidx.biometric.BiometricPrompt

typealias d0_2 = BiometricPrompt

fun BiometricPrompt.a(info: BiometricPrompt.PromptInfo) = authenticate(info)
