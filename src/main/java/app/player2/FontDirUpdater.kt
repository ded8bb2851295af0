/*
 * Runs one of two suspend jobs for a PlayerState, chosen by kind. Kind 0 hands the configured
 * sub-fonts directory to a BackgroundJob on the IO dispatcher and then logs it. Any other kind
 * shows the pending message for three seconds and then clears it.
 */
package app.player2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.chat.BackgroundJob

class FontDirUpdater(
    private val viewModel: PlayerState,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val dir = viewModel
                    .config()
                    .subFontsDir ?: return
                withContext(
                    Dispatchers.IO,
                    BackgroundJob(dir, null, 3)
                )
                println(
                    message = v1.n_2.y(
                        "[VideoPlayerSurface] Updated sub-fonts-dir: ",
                        dir
                    )
                )
            }

            else -> {
                val pending = viewModel.pendingMessage
                // The cast throws ClassCastException if the value isn't a String or null. A null
                // value ends the job before anything is shown.
                val message = pending.value as String? ?: return
                viewModel.showMessage(message)
                // This suspends, so if the scope is cancelled during the wait, neither the clear
                // below nor the reset of pending runs.
                delay(3000)
                // Clears the message only if no newer one replaced it meanwhile
                if (viewModel.currentMessage.value as String? == message) {
                    viewModel.showMessage(null)
                }
                // Pending is reset even when a newer message replaced this one, so it is not shown
                // again.
                pending.value = null
            }
        } // when
    } // invoke
}
