package app.chat3

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.player2.PlayerUtils
import app.player2.drawProgressBar
import com.gallavex.belvirel.data.models.W2gRoomSummary
import kotlinx.coroutines.CoroutineScope

/** The room screens' outlined helpers (a second static holder of the room composables' file). */
object Reply {
    /** A room row's join: the same as [ActionConstants.joinRoom]. */
    @JvmStatic
    fun joinRoom(
        scope: CoroutineScope, joining: MutableState<Boolean>, error: MutableState<String?>, viewModel: HomeViewModel,
        onJoin: (String, Boolean) -> Unit, prompt: MutableState<W2gRoomSummary?>, passwordText: MutableState<String>,
        room: W2gRoomSummary, password: String?,
    ) = ActionConstants.joinRoom(scope, joining, error, viewModel, onJoin, prompt, passwordText, room, password)

    /** A skip range on the seek bar ([start] to [end] seconds of [duration]): the player's drawProgressBar, the colour packed. */
    @JvmStatic
    fun drawSkipRange(duration: Double, width: Float, drawScope: DrawScope, height: Float, start: Double, end: Double, color: Long) =
        drawProgressBar(duration, width, drawScope, height, start, end, b2.w_2(color))

    /** The room player's copy of markTimestamp, run once a seek-bar drag is committed (ProgressCommitAction). */
    @JvmStatic
    fun resetSeekState(lastInteraction: MutableState<*>, controlsVisible: MutableState<*>, show: Boolean) =
        PlayerUtils.markTimestamp(lastInteraction, controlsVisible, show)
}
