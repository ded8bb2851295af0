package app.chat3

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.T
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.player2.PlayerUtils
import app.room.RoomSuspendLambda
import com.gallavex.belvirel.data.models.W2gRoomSummary
import com.gallavex.belvirel.data.models.AnimeItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The watch-together screen's outlined helpers (R8 kept one static holder for the room composables' file); other
 * parts' members of this holder are written by those parts.
 */
object ActionConstants {
    /**
     * Joins [room] with [password] (null for a room without one): [joining] is set and [error] cleared, then the
     * first commit's join (RoomSuspendLambda mode 3, on the model's room repository) runs: a refusal lands in
     * [error]; once joined the password prompt ([prompt], [passwordText]) is cleared and [onJoin] gets the room's
     * invite code.
     */
    @JvmStatic
    fun joinRoom(
        scope: CoroutineScope, joining: MutableState<Boolean>, error: MutableState<String?>, viewModel: HomeViewModel,
        onJoin: (String, Boolean) -> Unit, prompt: MutableState<W2gRoomSummary?>, passwordText: MutableState<String>,
        room: W2gRoomSummary, password: String?,
    ) {
        joining.value = true
        error.value = null
        scope.launch { RoomSuspendLambda(viewModel.roomRepository, room, password, joining, onJoin, prompt, passwordText, error)(this) }
    }

    /**
     * The leave dialog's two buttons: leaves room [roomId] ([close] false) or, for the host, closes it for everyone
     * ([close] true); [busy] is set while the request runs, [dialog] is shut, and [onDone] runs once the server agreed.
     */
    @JvmStatic
    fun runToggle(
        scope: CoroutineScope, busy: MutableState<Boolean>, viewModel: HomeViewModel, roomId: String,
        onDone: () -> Unit, dialog: MutableState<Boolean>, close: Boolean,
    ) {
        dialog.value = false
        busy.value = true
        scope.launch {
            val left = viewModel.roomService.leaveRoom(roomId, if (close) "close" else "leave")
            busy.value = false
            // A room whose socket is over for good (closed by its host, or never joined) is left even when the server
            // refuses ('Room not found'), else its Leave kept the user in it.
            if (left || !viewModel.shouldReconnect) {
                viewModel.reset()
                onDone()
            } else {
                viewModel.showError(viewModel.roomService.errorMessage ?: "")
            }
        }
    }

    /**
     * The room player's control row (its restart lambda is RowContent): back 10 seconds ([onFirst]), play or pause
     * ([onSecond]; [expanded] is whether the room plays) and forward 10 seconds ([onThird]), all off unless [enabled].
     */
    @Composable
    @JvmStatic
    fun controlRow(expanded: Boolean, enabled: Boolean, onFirst: () -> Unit, onSecond: () -> Unit, onThird: () -> Unit) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Button(onFirst, Modifier.testTag("w2g-seek-back"), enabled = enabled) { Text("-10s") }
            Button(onSecond, Modifier.testTag("w2g-play"), enabled = enabled) { Text(if (expanded) "Pause" else "Play") }
            Button(onThird, Modifier.testTag("w2g-seek"), enabled = enabled) { Text("+10s") }
        }
    }

    /**
     * A public room's row (ChatItemsLambda's room items): its name (a locked room marked), host and anime; a tap runs
     * [onJoin] (the row's JoinRoomAction). The composer is handed in.
     */
    @JvmStatic
    fun JoinRoomItem(room: W2gRoomSummary, onJoin: () -> Unit, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            Column(Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(T.surface).clickable(onClick = onJoin).padding(12.dp)) {
                Text(room.roomName + if (room.hasPassword) " 🔒" else "", color = T.text, fontWeight = FontWeight.Bold)
                Text(listOfNotNull(room.hostUsername, room.animeTitle).joinToString(" · "), color = T.textMuted, fontSize = 12.sp)
            }
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, changed and 1)
    }

    /** The Boolean [state] holds (settings' SetStateAction flips a toggle through it). */
    @JvmStatic
    fun readBoolean(state: MutableState<*>): Boolean = state.value as Boolean

    // The player controls' copies of PlayerUtils' outlined helpers (R8 kept one set in each holder).

    @JvmStatic
    fun writeFlag(state: MutableState<*>, value: Boolean) = PlayerUtils.writeFlag(state, value)

    @JvmStatic
    fun markTimestamp(lastInteraction: MutableState<*>, controlsVisible: MutableState<*>, show: Boolean) =
        PlayerUtils.markTimestamp(lastInteraction, controlsVisible, show)

    /** The room player's copy of markTimestamp, run after its +10 s (SliderAction). */
    @JvmStatic
    fun updateSeekState(lastInteraction: MutableState<*>, controlsVisible: MutableState<*>, show: Boolean) =
        PlayerUtils.markTimestamp(lastInteraction, controlsVisible, show)

    @Composable
    @JvmStatic
    fun skipIndicator(direction: String?, seconds: Int, trigger: Int) = PlayerUtils.skipIndicator(direction, seconds, trigger)

    /** The controls' copies the extensions' toggleVisibility and app.ui3.ActionTask's -10 s (its default kind) call: readFlag, writeFlag, markTimestamp. */
    @JvmStatic
    fun isVisible(state: MutableState<*>): Boolean = PlayerUtils.readFlag(state)

    @JvmStatic
    fun setVisible(state: MutableState<*>, value: Boolean) = PlayerUtils.writeFlag(state, value)

    @JvmStatic
    fun setModalVisible(lastInteraction: MutableState<*>, controlsVisible: MutableState<*>, show: Boolean) =
        PlayerUtils.markTimestamp(lastInteraction, controlsVisible, show)

    @JvmStatic
    fun update(lastInteraction: MutableState<*>, controlsVisible: MutableState<*>, show: Boolean) =
        PlayerUtils.markTimestamp(lastInteraction, controlsVisible, show)

    /** The room player's copy of markTimestamp after its play/pause (ActionTask kind 13). */
    @JvmStatic
    fun toggle(lastInteraction: MutableState<*>, controlsVisible: MutableState<*>, show: Boolean) =
        PlayerUtils.markTimestamp(lastInteraction, controlsVisible, show)

    /** An anime row of the room's pickers (the chat's anime row): cover, title and facts; a tap runs [onClick]. */
    @JvmStatic
    fun actionRow(anime: AnimeItem, onClick: () -> Unit, composer: Composer, changed: Int) =
        app.chat2.ChatComponents.animeRow(anime, onClick, composer, changed)

    /** The same anime row where a list's item content (ai.chat.ListItemContent's last kind) shows it. */
    @JvmStatic
    fun animeSummary(anime: AnimeItem, onClick: () -> Unit, composer: Composer, changed: Int) =
        app.chat2.ChatComponents.animeRow(anime, onClick, composer, changed)

    /** The same anime row where a sheet lists it. */
    @JvmStatic
    fun actionSheet(anime: AnimeItem, onClick: () -> Unit, composer: Composer, changed: Int) =
        app.chat2.ChatComponents.animeRow(anime, onClick, composer, changed)
}
