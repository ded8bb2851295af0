package app.comments

import androidx.compose.runtime.MutableState

/**
 * A tap on a range of the episode-range picker (EpisodeRangeItem, built as WatchInfoContent builds its
 * RangeListContent with the range start and the picker's open flag): the range starting at [start] becomes the
 * selected one and the picker closes. [tag] tells the item's two copies apart.
 */
class SelectEpisodeAction(
    private val start: Int,
    private val rangeStart: MutableState<Any?>,
    private val pickerOpen: MutableState<Any?>,
    @Suppress("unused") private val tag: Int,
) : () -> Unit {
    override fun invoke() {
        rangeStart.value = start
        pickerOpen.value = false
    }
}
