/*
 * Runs one of several player-side suspend jobs chosen by kind. Most of them switch to
 * Dispatchers.IO with a job object built from PlayerState data. Kind 0 polls while the player is
 * locked, writing a fetched value plus the current position into brightness every 500 ms. Kind 1
 * clears the locked flag after an IO job. Kinds 2 and 3 pass the selected track or a positive
 * error code to BackgroundTaskCoroutine. Kinds 4 to 7 and any other value run PropertySyncJob,
 * each with its own code.
 */
package app.player2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.chat.DownloadTaskLambda
import app.download.BackgroundTaskCoroutine

class PlayerTask(
    private val player: PlayerState,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                if (player.isLocked()) {
                    // The cast throws ClassCastException if the IO result is neither a Double nor
                    // null.
                    var fetched = withContext(
                        Dispatchers.IO,
                        DownloadTaskLambda(2, null, 5)
                    ) as Double?
                    // Refreshes the value every 500 ms for as long as the player stays locked
                    while (true) {
                        // A null or non-positive fetch falls back to the position alone. With a
                        // fetch of 2.0 and a position of 10.0, brightness becomes 12.0.
                        if (fetched != null && fetched > 0.0) {
                            val position = player.getPosition()
                            player.brightness.value = fetched + position
                        } else {
                            val position = player.getPosition()
                            player.brightness.value = position
                        }
                        delay(500L)
                        // The lock is checked after the wait and before the next fetch, so an
                        // unlock ends the loop without another IO call.
                        if (!player.isLocked()) break
                        fetched = withContext(
                            Dispatchers.IO,
                            DownloadTaskLambda(2, null, 5)
                        ) as Double?
                    }
                }
            }

            1 -> {
                // This is a non-null cast, so a null locked value throws instead of being treated
                // as false.
                if (player.locked.value as Boolean) {
                    withContext(
                        Dispatchers.IO,
                        DownloadTaskLambda(2, null, 7)
                    )
                    // The flag is cleared only after the IO job returns normally. If the job
                    // throws, the player stays locked.
                    player.locked.value = false
                }
            }

            2 -> {
                val num = player.getSelectedTrack()
                // A null selection skips the background task entirely.
                if (num != null) {
                    withContext(
                        Dispatchers.IO,
                        BackgroundTaskCoroutine(num.toInt(), null, 3, false)
                    )
                }
            }

            3 -> {
                // Zero, negative and null codes are all skipped.
                val it = player.errorCode.value as Int?
                if (it != null && it > 0) {
                    withContext(
                        Dispatchers.IO,
                        BackgroundTaskCoroutine(it, null, 4, false)
                    )
                }
            }

            // Kinds 4 to 7 and the else branch differ only in the code handed to PropertySyncJob:
            // 1, 2, 3, 5 and 6.
            4 -> {
                withContext(
                    Dispatchers.IO,
                    PropertySyncJob(player, null, 1)
                )
            }

            5 -> {
                withContext(
                    Dispatchers.IO,
                    PropertySyncJob(player, null, 2)
                )
            }

            6 -> {
                withContext(
                    Dispatchers.IO,
                    PropertySyncJob(player, null, 3)
                )
            }

            7 -> {
                withContext(
                    Dispatchers.IO,
                    PropertySyncJob(player, null, 5)
                )
            }

            else -> {
                withContext(
                    Dispatchers.IO,
                    PropertySyncJob(player, null, 6)
                )
            }
        } // when
    } // invoke
}
