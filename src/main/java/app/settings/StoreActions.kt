package app.settings

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The store and two-factor steps as the settings hubs launch them (ViewModelMethodRef 18, SettingsRefAdapter 13):
 * `StoreActionCoroutine(viewModel, input, null, action)` runs [StoreActionCoroutine.run] for that action.
 */
fun StoreActionCoroutine(viewModel: SettingsViewModel, input: String?, completion: Continuation<*>?, action: Int): suspend CoroutineScope.() -> Unit =
    { StoreActionCoroutine(viewModel, input, action).run() }
