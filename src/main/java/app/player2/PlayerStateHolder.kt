/*
 * Bundles a Handler, a shared boolean reference, the player, the visibility, playing and
 * retry-count states, a coroutine scope and a URL into one PlayerEventListener.
 */
package app.player2

import android.os.Handler
import app.events.PlayerEventListener
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class PlayerStateHolder(
    val handler: Handler,
    val valueRef: kotlin.jvm.internal.Ref.BooleanRef,
    val player: PlayerState,
    val visibleState: MutableState<Boolean>,
    val coroutineScope: CoroutineScope,
    val playingState: MutableState<Boolean>,
    val url: String,
    val retryState: MutableState<Int>
) : PlayerEventListener
