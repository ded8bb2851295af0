// app.ui.BackPressHandler -> androidx.activity.compose.BackHandler (enabled, onBack).
package app.ui

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable

@Composable
fun BackPressHandler(enabled: Boolean, onBack: () -> Unit) = BackHandler(enabled, onBack)
