package app.animelist

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import app.settings.copyToClipboard
import app.settings.otpAuthUri

/**
 * Case 8 of the R8-merged ActionTask (ActionTask.kt, still pending): the Security tab's "copy setup link". Only the
 * form the two-factor block builds; this file goes once ActionTask.kt is in (its case 8 does the same).
 */
class ActionTask(value: String?, target: String?, extra: Any?, state: MutableState<*>?, private val kind: Int) : () -> Any? {
    private val receiver: Any? = target
    private val first: Any? = state
    private val second: Any? = extra
    private val third: Any? = value

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            8 -> {
                val copyState = first as MutableState<String?>
                val clipboard = second as ClipboardManager
                val setupLink = third as String?
                val secret = receiver as String
                // A null or blank setup link falls back to a URI built from the secret.
                val qr = setupLink?.takeIf { it.isNotBlank() } ?: otpAuthUri(secret)
                copyToClipboard(clipboard, copyState, qr, "Setup link copied")
            }
        }
        return Unit
    }
}
