/*
 * Sends a value picked on the watch screen to one WatchViewModel setter, chosen by the fixed
 * variant, and casts the untyped value to the type that setter takes. Cases 0–7, 10–18 and 19–27
 * repeat the same settings; only 15 and 24 set audio language. Case 28 selects a server.
 */
package app.comments

import app.extensions.ExtensionVideo

class PreferenceSetter(val viewModel: WatchViewModel, val variant: Int): (Any?) -> Unit {
	/**
	 * A value of the wrong type makes the cast throw ClassCastException. So does null, because
	 * every cast is to a non-null type.
	 */
	override fun invoke(newValue: Any?) {
		when (variant) {
			0 -> viewModel.setAutoPlay((newValue as Boolean))
			1 -> viewModel.setAutoNext((newValue as Boolean))
			2 -> viewModel.setAutoSkipIntro((newValue as Boolean))
			3 -> viewModel.setAutoSkipOutro((newValue as Boolean))
			4 -> viewModel.setSubtitleLanguage((newValue as String))
			5 -> viewModel.setPlaybackSpeed((newValue as Double))
			6 -> viewModel.setSkipSeconds((newValue as Int))
			7 -> viewModel.moveToFolder((newValue as String))
			8 -> {
				val video = newValue as ExtensionVideo
				val source = viewModel.currentSource
				// With no current source, the chosen video is dropped and nothing plays.
				if (source != null) {
					viewModel.playVideo(source, video, viewModel.episode)
				}
			}
			9 -> {
				val state = viewModel.uiState
				// Retry until the state update is applied atomically
				while (true) {
					val value = state.value
					// If another update replaced the state after it was read, compareAndSet fails
					// and the loop reads the newer state again. Only isSheetOpen changes, so other
					// concurrent edits are kept.
					if (!state.compareAndSet(value, value.copy(isSheetOpen = (newValue as Boolean)))) continue

					break
				}
			}
			10 -> viewModel.setAutoPlay((newValue as Boolean))
			11 -> viewModel.setAutoNext((newValue as Boolean))
			12 -> viewModel.setAutoSkipIntro((newValue as Boolean))
			13 -> viewModel.setAutoSkipOutro((newValue as Boolean))
			14 -> viewModel.setSubtitleLanguage((newValue as String))
			15 -> viewModel.setAudioLanguage((newValue as String))
			16 -> viewModel.setPlaybackSpeed((newValue as Double))
			17 -> viewModel.setSkipSeconds((newValue as Int))
			18 -> viewModel.moveToFolder((newValue as String))
			19 -> viewModel.setAutoPlay((newValue as Boolean))
			20 -> viewModel.setAutoNext((newValue as Boolean))
			21 -> viewModel.setAutoSkipIntro((newValue as Boolean))
			22 -> viewModel.setAutoSkipOutro((newValue as Boolean))
			23 -> viewModel.setSubtitleLanguage((newValue as String))
			24 -> viewModel.setAudioLanguage((newValue as String))
			25 -> viewModel.setPlaybackSpeed((newValue as Double))
			26 -> viewModel.setSkipSeconds((newValue as Int))
			27 -> viewModel.moveToFolder((newValue as String))
			// Any variant above 28, or below 0, falls through to the else branch and sets
			// preferred quality.
			28 -> viewModel.selectServer((newValue as String))
			else -> viewModel.setPreferredQuality((newValue as String))
		}
	}
}
