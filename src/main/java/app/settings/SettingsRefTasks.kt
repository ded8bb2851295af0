package app.settings

import app.i18n.AppLocale
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The switches SettingsRefAdapter binds (its table names each id's member) as the suspend blocks it launches:
 * kind 2 setCompactCards, 3 setFloatingBottomNav, 4 setLegacyScheduleUi, 5 setLiquidGlassBottomNav,
 * 6 setPreferRomajiAnimeTitles, 7 setQuickActionMenu, 8 setShowFullAnimeTitles, 9 setShowScoreBadges.
 */
@Suppress("UNUSED_PARAMETER")
fun AppLockCoroutine(viewModel: SettingsViewModel, enabled: Boolean, completion: Continuation<*>?, kind: Int): suspend CoroutineScope.() -> Unit = {
    when (kind) {
        2 -> viewModel.setCompactCards(enabled)
        3 -> viewModel.setFloatingBottomNav(enabled)
        4 -> viewModel.setLegacyScheduleUi(enabled)
        5 -> viewModel.setLiquidGlassBottomNav(enabled)
        6 -> viewModel.setPreferRomajiAnimeTitles(enabled)
        7 -> viewModel.setQuickActionMenu(enabled)
        8 -> viewModel.setShowFullAnimeTitles(enabled)
        9 -> viewModel.setShowScoreBadges(enabled)
    }
}

/** SuspendTaskRunner kind 1 as SettingsRefAdapter 0 launches it: setAppLocale (its table's member for id 0). */
@Suppress("UNUSED_PARAMETER")
fun SuspendTaskRunner(viewModel: SettingsViewModel, locale: AppLocale, completion: Continuation<*>?, kind: Int): suspend CoroutineScope.() -> Unit =
    { viewModel.setAppLocale(locale) }
