package app.settings

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The app lock switch as the security section launches it (ViewModelMethodRef 2 and 8):
 * `AppLockCoroutine(enabled, viewModel, null)` confirms with the biometric prompt and saves ([applyAppLock]).
 */
fun AppLockCoroutine(enabled: Boolean, viewModel: SettingsViewModel, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { viewModel.applyAppLock(enabled) }
