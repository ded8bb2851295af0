// am.a_2(kind, target) -> R8-merged cancellation handler (kotlinx.coroutines CompletionHandler); kind 8: androidx.biometric BiometricPrompt.cancelAuthentication.
package am

import androidx.biometric.BiometricPrompt

class a_2(@JvmField val kind: Int, @JvmField val target: Any?) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (kind == 8) (target as BiometricPrompt).cancelAuthentication()
    }
}
