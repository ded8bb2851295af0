package app.ui3

import androidx.compose.ui.focus.FocusRequester

/**
 * Requests focus on [focus]. A requester whose node is not laid out (yet, or any more) throws
 * IllegalStateException; that request is dropped.
 */
internal fun tryRequestFocus(focus: FocusRequester) {
    try {
        focus.requestFocus()
    } catch (e: IllegalStateException) {
    }
}
