/*
 * Performs one pending seek: it takes the model's seek target, sets busyState true, sends the seek
 * on the IO dispatcher, then polls position readings until they settle or about 3 s pass, and
 * clears busyState on both exits. It returns at once when no target is pending or a drag is in
 * progress.
 */
package app.player2

import app.chat.DownloadTaskLambda
import app.snapshot.MutableState2
import app.text.SpecialEffectsHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import yn.i_2
import yn.a
import kotlin.math.abs
import g1.setValue
import g1.getValue

suspend fun LevelPollingJob(model: PlayerState, busyState: MutableState2<Any?>) {
    val target = model.getSeekTarget() ?: return
    if (model.dragging.getValue() as Boolean) return

    val requestedTime = i_2(SpecialEffectsHelper.currentUtcInstant("instant(...)")).a()
    model.timestamp.setValue(requestedTime)

    // The target is cleared before the first suspension, so a later call does not take up the same
    // target again.
    model.setSeekTarget(null)
    busyState.setValue(true)

    // Example: a target of -2.0 or 0.0 becomes 0.1, while 42.5 stays 42.5.
    val seekPosition = target.coerceAtLeast(0.1)
    model.setPosition(seekPosition)

    withContext(Dispatchers.IO, SeekCommand(seekPosition, null))

    // A value of -1.0 means no reading yet, so the first reading only seeds lastPosition. A null
    // reading leaves it unchanged. Readings 10.0 then 10.4 differ by 0.4, so 10.4 is accepted.
    var lastPosition = -1.0
    var waitedMs = 0

    // Poll every 100 ms for up to 3 s until two successive readings agree within one unit.
    while (waitedMs < 3_000) {
        delay(100)
        waitedMs += 100

        val currentPosition = withContext(
            Dispatchers.IO, DownloadTaskLambda(2, null, 8)
        ) as Double?

        if (currentPosition != null) {
            if (lastPosition >= 0.0 && abs(currentPosition - lastPosition) < 1.0) {
                model.position.setValue(currentPosition)
                busyState.setValue(false)
                return
            }
            lastPosition = currentPosition
        }
    }

    busyState.setValue(false)
}
