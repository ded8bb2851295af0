/*
 * Turns one key event into player actions and returns whether a branch consumed it. After checking
 * m2.c_2.c(event), invoke matches the key code in a when chain; the first matching group seeks,
 * changes volume, mute or control visibility through PlayerState, changes episode through the
 * controller, or calls onBack or onFinish. Episode and fullscreen choices read the WatchUiState
 * given at construction, and skip targets come from the two SkipData values.
 */
package app.comments

import com.gallavex.belvirel.data.models.SkipData
import app.player2.PlayerState
import app.cast.ColorHolder
import m2.a
import yn.a

class KeyEventHandler(
    val state: WatchUiState,
    val controller: WatchViewModel,
    val viewModel: PlayerState,
    val onBack: () -> Unit,
    val introSkip: SkipData,
    val outroSkip: SkipData,
    val onFinish: () -> Unit
) : Function1<m2.b_2, Boolean> {
    override fun invoke(p1: m2.b_2): Boolean {
        val event = p1.a
        val vm = viewModel
        val maxVolume = vm.maxVolume
        var handled = false
        // Only a result of 2 is acted on; any other event is returned unhandled.
        if (m2.c_2.c(event) == 2) {
            // Computed once per event and passed to whichever setLastSeekTime call the matching
            // branch makes.
            val nowMs = yn.i_2(ab.e_2.o("instant(...)")).a()
            val key = m2.c_2.a(event.getKeyCode())
            when {
                m2.a_2.a(key, m2.a_2.y) || m2.a_2.a(key, m2.a_2.z) || m2.a_2.a(key, m2.a_2.M) || m2.a_2.a(key, m2.a_2.n) -> {
                    // Controls are set visible only when not buffering; a press during buffering
                    // hides them, yet still counts as handled.
                    vm.setControlsVisible(!vm.isBuffering())
                    vm.setLastSeekTime(nowMs)
                    handled = true
                }
                m2.a_2.a(key, m2.a_2.f) || m2.a_2.a(key, m2.a_2.m) -> {
                    // Clamped to the duration: position 95 with duration 100 gives 105, so the
                    // target is 100.
                    val target = vm.getPosition() + 10
                    val duration = vm.getDuration()
                    vm.setSeekTarget(if (target > duration) duration else target)
                    vm.setLastSeekTime(nowMs)
                    handled = true
                }
                m2.a_2.a(key, m2.a_2.g) || m2.a_2.a(key, m2.a_2.o) -> {
                    val target = vm.getPosition() - 10
                    // Clamped at 0.0: position 4 gives -6, so the target is 0.0.
                    vm.setSeekTarget(if (target < 0.0) 0.0 else target)
                    vm.setLastSeekTime(nowMs)
                    handled = true
                }
                m2.a_2.a(key, m2.a_2.k) -> {
                    onBack()
                    handled = true
                }
                m2.a_2.a(key, m2.a_2.p) -> {
                    // isLoaded() is read after the flip is written, so the text follows the new
                    // state.
                    vm.loaded.value = !vm.isLoaded()
                    vm.setSubtitle(if (vm.isLoaded()) "Muted" else "Unmuted")
                    vm.setLastSeekTime(nowMs)
                    handled = true
                }
                m2.a_2.a(key, m2.a_2.d) -> {
                    // Steps of 5 kept within 0 to 130: at 128 the sum 133 becomes 130, shown as
                    // "Volume: 130%"; at 3, stepping down gives 0.
                    val newVolume = (maxVolume.value + 5.0).coerceIn(0.0, 130.0)
                    maxVolume.value = newVolume
                    vm.setSubtitle("Volume: ${newVolume.toInt()}%")
                    vm.setLastSeekTime(nowMs)
                    handled = true
                }
                m2.a_2.a(key, m2.a_2.e) -> {
                    val newVolume = (maxVolume.value - 5.0).coerceIn(0.0, 130.0)
                    maxVolume.value = newVolume
                    vm.setSubtitle("Volume: ${newVolume.toInt()}%")
                    vm.setLastSeekTime(nowMs)
                    handled = true
                }
                m2.a_2.a(key, m2.a_2.q) -> {
                    if (vm.isPlaying()) {
                        // Chooses the lowest number above the current one: episodes 1, 2, 4 with
                        // current 2 give 4. With no episodeData or no later episode nothing
                        // changes, but the key still counts as handled.
                        state.episodeData?.episodes
                            ?.filter { it.number > state.currentEpisodeNumber }
                            ?.minByOrNull { it.number }
                            ?.let { controller.setEpisode(it.number) }
                        handled = true
                    }
                }
                m2.a_2.a(key, m2.a_2.r) -> {
                    if (vm.canPlayPrevious()) {
                        // Highest number below the current one: episodes 1, 2, 4 with current 4
                        // give 2.
                        state.episodeData?.episodes
                            ?.filter { it.number < state.currentEpisodeNumber }
                            ?.maxByOrNull { it.number }
                            ?.let { controller.setEpisode(it.number) }
                        handled = true
                    }
                }
                m2.a_2.a(key, m2.a_2.s) -> {
                    val target = ServerSectionHolder.computeSkipTarget(
                        introSkip, outroSkip, vm.getPosition(), vm.getDuration()
                    )
                    // A null target from computeSkipTarget leaves the key unhandled.
                    if (target != null) {
                        vm.setSeekTarget(target)
                        handled = true
                    }
                }
                m2.a_2.a(key, m2.a_2.C) || m2.a_2.a(key, m2.a_2.a) -> {
                    // Outside fullscreen, onFinish runs only while ColorHolder.isBackExitEnabled()
                    // is true; otherwise the key stays unhandled.
                    if (state.isFullscreen) {
                        onFinish()
                        handled = true
                    } else {
                        if (ColorHolder.isBackExitEnabled()) {
                            onFinish()
                            handled = true
                        }
                    }
                }
                m2.a_2.a(key, m2.a_2.P) || m2.a_2.a(key, m2.a_2.N) || m2.a_2.a(key, m2.a_2.O) -> {
                    val show = !vm.isBuffering()
                    vm.setControlsVisible(show)
                    vm.setLastSeekTime(nowMs)
                    handled = true
                }
                m2.a_2.a(key, m2.a_2.Q) -> {
                    // Unlike the other visibility groups, this key shows the controls even while
                    // buffering.
                    vm.setControlsVisible(true)
                    vm.setLastSeekTime(nowMs)
                    handled = true
                }
                m2.a_2.a(key, m2.a_2.R) -> {
                    // Same next-episode logic as the earlier branch, for another key.
                    if (vm.isPlaying()) {
                        state.episodeData?.episodes
                            ?.filter { it.number > state.currentEpisodeNumber }
                            ?.minByOrNull { it.number }
                            ?.let { controller.setEpisode(it.number) }
                        handled = true
                    }
                }
                m2.a_2.a(key, m2.a_2.S) -> {
                    // Same previous-episode logic as the earlier branch.
                    if (vm.canPlayPrevious()) {
                        state.episodeData?.episodes
                            ?.filter { it.number < state.currentEpisodeNumber }
                            ?.maxByOrNull { it.number }
                            ?.let { controller.setEpisode(it.number) }
                        handled = true
                    }
                }
            }
        }
        return handled
    }
}
