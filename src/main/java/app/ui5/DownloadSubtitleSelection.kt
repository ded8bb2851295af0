package app.ui5

import androidx.compose.runtime.MutableState

/** The subtitle tracks of [subtitleList] that [selectedSubs] holds, in the list's order. */
internal fun selectedSubtitleTracks(
    subtitleList: MutableState<List<String>>,
    selectedSubs: MutableState<Set<String>>,
): ArrayList<String> = subtitleList.value.filterTo(ArrayList()) { it in selectedSubs.value }
