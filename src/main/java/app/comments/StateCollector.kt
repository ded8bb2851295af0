/*
 * Runs one job chosen by variant. Cases 0–10 each collect a WatchViewModel flow into a
 * WatchFlowCollector, and any other variant runs a one-time check that may call
 * moveToFolder("WATCHING").
 */
package app.comments

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine

class StateCollector(val viewModel: WatchViewModel, val variant: Int) : suspend (CoroutineScope) -> Unit {
	/**
	 * For cases 0–10, invoke returns only when the flow completes or the coroutine is cancelled.
	 * The scope argument is not used.
	 */
	override suspend fun invoke(scope: CoroutineScope) {
		when (variant) {
			// Collector numbers do not match case numbers for 0–2: case 0 uses collector 1, case 1
			// uses 2 and case 2 uses 0.
			0 -> viewModel.preferences.settingsState.collect(WatchFlowCollector(viewModel, 1))
			// combine emits each time any of the three id flows emits, but only after all three
			// have emitted at least once.
			1 -> combine(
				viewModel.library.favoriteIds,
				viewModel.library.watchlistIds,
				viewModel.library.historyIds,
				CombineTransform(4, null)
			).collect(WatchFlowCollector(viewModel, 2))
			2 -> viewModel.preferences.appState.collect(WatchFlowCollector(viewModel, 0))
			3 -> viewModel.preferences.playerMode.collect(WatchFlowCollector(viewModel, 3))
			4 -> viewModel.preferences.autoPlayMode.collect(WatchFlowCollector(viewModel, 4))
			5 -> viewModel.preferences.autoPlayStartMode.collect(WatchFlowCollector(viewModel, 5))
			6 -> viewModel.preferences.tapZonePrefs.collect(WatchFlowCollector(viewModel, 6))
			7 -> viewModel.preferences.skipPrefs.collect(WatchFlowCollector(viewModel, 7))
			8 -> viewModel.preferences.exposedFunctionsPrefs.collect(WatchFlowCollector(viewModel, 8))
			9 -> viewModel.preferences.chapterSkipPrefs.collect(WatchFlowCollector(viewModel, 9))
			10 -> viewModel.preferences.chapterSkipRepoPrefs.collect(WatchFlowCollector(viewModel, 10))
			else -> {
				val tracker = viewModel.watchlistTracker
				// Nothing happens when there is no tracker or when shouldMarkWatching returns
				// false.
				if (tracker != null && tracker.shouldMarkWatching()) {
					viewModel.moveToFolder("WATCHING")
				}
			}
		}
	}
}
