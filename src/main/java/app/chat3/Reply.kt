package app.chat3

import androidx.compose.runtime.MutableState
import com.gallavex.belvirel.data.models.W2gRoomSummary
import kotlinx.coroutines.CoroutineScope

/** The rooms list's outlined helpers (a second static holder of the room composables' file). */
object Reply {
    /** A room row's join: the same as [ActionConstants.joinRoom]. */
    @JvmStatic
    fun joinRoom(
        scope: CoroutineScope, joining: MutableState<Boolean>, error: MutableState<String?>, viewModel: HomeViewModel,
        onJoin: (String, String?) -> Unit, prompt: MutableState<W2gRoomSummary?>, passwordText: MutableState<String>,
        room: W2gRoomSummary, password: String?,
    ) = ActionConstants.joinRoom(scope, joining, error, viewModel, onJoin, prompt, passwordText, room, password)
}
