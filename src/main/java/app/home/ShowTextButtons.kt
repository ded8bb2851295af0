package app.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.vector.ImageVector

/** HomeScreenKt.ShowTextButton in the named form GameMenuContent calls: value is the label, endValue the badge count (none at 0). */
@Composable
fun ShowTextButton(value: String, icon: ImageVector, endValue: Int = 0, onClick: () -> Unit) =
    ShowTextButton(value, icon, endValue, onClick, currentComposer, 0, 0)
