package common

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable

/** Runs [onBack] on a system back press while [enabled]. */
@Composable
fun AppBackHandler(enabled: Boolean = true, onBack: () -> Unit) = BackHandler(enabled, onBack)
