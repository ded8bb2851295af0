package app.chat3

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.T
import com.gallavex.belvirel.data.models.W2gRoomDetail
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

    /** The room player's copy of writeFlag: SeekTapHandler shows the controls ([state] is what resetSeekState then stamps as shown). */
    @JvmStatic
    fun setBusy(state: MutableState<*>, value: Boolean) = PlayerUtils.writeFlag(state, value)

    /** The room player's copy of markTimestamp, run once a seek-bar drag is committed (ProgressCommitAction). */
    @JvmStatic
    fun resetSeekState(lastInteraction: MutableState<*>, controlsVisible: MutableState<*>, show: Boolean) =
        PlayerUtils.markTimestamp(lastInteraction, controlsVisible, show)

    /**
     * The host's stream command under the room's name and episode: Start (no stream [url] yet: [onStart]) or Stop
     * ([onStop]), on only while [isEnabled]; a member sees the room line alone. The composer is handed in.
     */
    @JvmStatic
    fun invokeRoomCommand(
        detail: W2gRoomDetail, isHost: Boolean, isEnabled: Boolean, url: String?, onStart: () -> Unit, onStop: () -> Unit,
        composer: Composer, changed: Int,
    ) {
        val body: @Composable () -> Unit = {
            Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                Text("${detail.roomName} · EP ${detail.episodeNumber}", Modifier.weight(1f), color = T.text)
                if (isHost) Button(if (url.isNullOrBlank()) onStart else onStop, enabled = isEnabled) {
                    Text(if (url.isNullOrBlank()) "Start Streaming" else "Stop")
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, changed and 1)
    }
}
