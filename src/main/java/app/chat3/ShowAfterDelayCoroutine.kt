package app.chat3

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlinx.datetime.Clock

/**
 * Shows at once when any flag is set. Otherwise it hides only after at least 1.5 s since the start
 * time.
 */
private suspend fun showAfterDelay(
    forceShow: Boolean,
    isLoading: Boolean,
    hiddenFlow: MutableState<Boolean>,
    visibleFlow: MutableState<Boolean>,
    startTimeFlow: MutableState<Long>
) {
    // Any of these flags makes it visible at once
    if (forceShow || hiddenFlow.value || isLoading) {
        visibleFlow.value = true
        return
    }
    
    // Otherwise wait until 1.5 s have passed since the start time
    val now = Clock.System.now().toEpochMilliseconds()
    val elapsed = now - startTimeFlow.value
    val minDelayMs = 1500L
    
    // Calculate remaining delay
    val remaining = (minDelayMs - elapsed).takeIf { it > 0 } ?: 0L
    // Started 600 ms ago gives a 900 ms wait. Past 1.5 s there is no wait.
    if (remaining > 0) {
        delay(remaining)
    }
    
    // Check again before hiding
    if (!forceShow && !hiddenFlow.value && !isLoading) {
        visibleFlow.value = false
    }
}
