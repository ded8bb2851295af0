// q.p_2 -> androidx.biometric.BiometricPrompt.AuthenticationResult (the result handed to onAuthenticationSucceeded).
package q

typealias p_2 = androidx.biometric.BiometricPrompt.AuthenticationResult
