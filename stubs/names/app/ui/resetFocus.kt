// app.ui.resetFocus hands on to androidx.compose.ui.focus.FocusManager.clearFocus (its $default: force = false)
package app.ui

import androidx.compose.ui.focus.FocusManager

fun resetFocus(focusManager: FocusManager) = focusManager.clearFocus()
