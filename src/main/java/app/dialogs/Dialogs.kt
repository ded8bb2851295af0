package app.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.ui3.ConfirmDialog

/** Java-shaped entry to the app's message dialog (ConfirmDialog), with its default mask. */
object Dialogs {
    /** [defaults] bit 3: the dismiss label is left out ("Cancel"); bit 6: a tap outside dismisses (true). */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun MessageDialog(
        title: String, message: String, confirmText: String, dismissText: String?, onConfirm: () -> Unit,
        onDismiss: () -> Unit, dismissOnClickOutside: Boolean, composer: Composer, changed: Int, defaults: Int,
    ) {
        val body: @Composable () -> Unit = {
            ConfirmDialog(
                title, message, confirmText,
                if (defaults and 8 != 0 || dismissText == null) "Cancel" else dismissText,
                onConfirm, onDismiss,
                if (defaults and 64 != 0) true else dismissOnClickOutside,
            )
        }
        (body as (Composer, Int) -> Unit)(composer, changed and 1)
    }
}
