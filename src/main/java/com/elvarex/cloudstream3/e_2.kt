package com.elvarex.cloudstream3

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.UriHandler
import app.settings.copyToClipboard
import kotlinx.coroutines.launch

/**
 * R8-merged click callbacks; [kind] picks the case. 28: the in-app notification's button opens its http(s) link
 * (when it has one) and closes the notification; 11 signs out from the home screen's logout dialog. Other parts add their cases with their screens.
 */
class e_2(private val a: Any?, private val b: Any?, private val c: Any?, private val kind: Int) : () -> Unit {
    /** The form with [kind] first (18, and HomeScreenLambda's watch route, kind 27). */
    constructor(kind: Int, a: Any?, b: Any?, c: Any?) : this(a, b, c, kind)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            28 -> {
                val url = a as String?
                if (url != null) (b as UriHandler).openUri(url)
                (c as MutableState<Any?>).value = null
            }
            // The Security tab's two-factor block: 18 copies the backup codes (one a line), 19 the setup key.
            18 -> copyToClipboard(b as ClipboardManager, c as MutableState<String?>, (a as List<*>).joinToString("\n"), "Backup codes copied")
            19 -> copyToClipboard(b as ClipboardManager, c as MutableState<String?>, a as String, "Key copied")
            // The logout dialog's confirm (ProfileContent): the home model signs out (ActionSuspendLambda 10), then the
            // home route's after-logout action runs; the dialog closes.
            11 -> {
                (a as app.home.HomeViewModel).scope.launch(block = app.suspend.ActionSuspendLambda(a, b, null, 10))
                (c as MutableState<Any?>).value = false
            }
        }
    }
}
