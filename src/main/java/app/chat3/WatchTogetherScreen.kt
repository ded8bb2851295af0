package app.chat3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.download.MediaHelper
import app.theme.T
import app.ui.compose2.PreviewContentLambda
import app.ui3.SearchPanelContent
import app.ui3.StickerTile
import com.gallavex.belvirel.data.models.W2gRoomCreateRequest
import com.gallavex.belvirel.data.models.W2gRoomSummary
import kotlinx.coroutines.launch

/*
 * The watch-together screens ("w2g" and "w2g-room/{inviteCode}") on the room view model (HomeViewModel). The
 * first commit's room composables (PartyScreenLambda, RoomPanelLambda, the app/chat3 lambdas) are still pending
 * (see the README), so these draw the same state with the view model's own calls; joining a room (JoinRoomAction,
 * ActionConstants.joinRoom) and leaving or closing one (ToggleAction) go through the first commit's lambdas.
 */

/** The rooms: search, the public rooms (a locked one asks for its password), a new room; [onOpenRoom] takes the invite code. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WatchTogetherScreen(viewModel: HomeViewModel, onBack: () -> Unit, onOpenRoom: (String) -> Unit) {
    val uiState = viewModel.uiState.collectAsState()
    val ui by uiState
    val scope = rememberCoroutineScope()
    // The first commit's join states: the locked room asking for its password, the typed password, the join's
    // refusal and whether a join runs; a room row's click is JoinRoomAction, the prompt's button ActionConstants.joinRoom.
    val locked = remember { mutableStateOf<W2gRoomSummary?>(null) }
    val password = remember { mutableStateOf("") }
    val joinError = remember { mutableStateOf<String?>(null) }
    val joining = remember { mutableStateOf(false) }
    val onJoin: (String, Any?) -> Unit = { code, _ -> viewModel.showError(""); onOpenRoom(code) }
    var newName by remember { mutableStateOf("") }
    var newPassword by remember { mutableStateOf("") }
    // A create under way (the first commit's create, StickerChatLambda case 11, lowers this flag once answered): no second room.
    var creating by remember { mutableStateOf(false) }
    val newNameFocus = remember { FocusRequester() }
    // The empty state's "Create a room" raises this; the new room's name field takes the focus.
    val createRoom = remember { mutableStateOf(false) }
    LaunchedEffect(createRoom.value) { if (createRoom.value) { newNameFocus.requestFocus(); createRoom.value = false } }
    LaunchedEffect(viewModel) { viewModel.loadRooms() }
    Scaffold(
        topBar = {
            TopAppBar(
                { Text("Watch Together", fontWeight = FontWeight.ExtraBold, color = T.text) },
                navigationIcon = { IconButton(onBack) { Icon(Icons.AutoMirrored.Outlined.ArrowBack, null, tint = T.text) } },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = T.background),
            )
        },
        containerColor = T.background,
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding).padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            ui.error?.takeIf { it != joinError.value }?.let { Text(it, color = T.error, fontSize = 13.sp) }
            // ui-kit's search panel: the field, the count, the empty state (its action asks for a new room) and the
            // room cards (a tap runs JoinRoomAction).
            Box(Modifier.weight(1f)) {
                SearchPanelContent(PaddingValues(0.dp), viewModel, uiState, scope, onJoin, createRoom, locked, password, joinError, joining)
            }
            // A locked room asks for its password before joining.
            locked.value?.let { room -> Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                Text(room.roomName, color = T.text, fontWeight = FontWeight.Bold)
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedTextField(password.value, { password.value = it }, Modifier.weight(1f).testTag("w2g-password"),
                        placeholder = { PreviewContentLambda(25).invoke(currentComposer, 0) }, singleLine = true)
                    TextButton({ ActionConstants.joinRoom(scope, joining, joinError, viewModel, onJoin, locked, password, room, password.value) },
                        Modifier.testTag("w2g-join"), enabled = !joining.value) { Text("Join") }
                }
            } }
            // A join's refusal: the locked room's, or an open room's (closed or full since the list loaded).
            joinError.value?.let { Text(it, color = T.error, fontSize = 13.sp) }
            Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                Text("Create a room", color = T.text, fontWeight = FontWeight.Bold)
                OutlinedTextField(newName, { newName = it }, Modifier.fillMaxWidth().focusRequester(newNameFocus).testTag("w2g-new-name"),
                    placeholder = { PreviewContentLambda(1).invoke(currentComposer, 0) }, singleLine = true)
                OutlinedTextField(newPassword, { newPassword = it }, Modifier.fillMaxWidth().testTag("w2g-new-password"),
                    placeholder = { PreviewContentLambda(3).invoke(currentComposer, 0) }, singleLine = true)
                Button({
                    if (creating) return@Button
                    creating = true
                    scope.launch {
                        // A blank password sends none, as the first commit's create (StickerChatLambda case 11) does.
                        val created = viewModel.createRoom(W2gRoomCreateRequest(newName.trim(), newPassword.ifBlank { null }))
                        creating = false
                        created?.inviteCode?.let { onOpenRoom(it) }
                    }
                }, Modifier.testTag("w2g-create"), enabled = newName.isNotBlank() && !creating) { Text("Create") }
            }
        }
    }
}

/**
 * One room: joins it (an invite link opens here directly) and opens its socket; shows the room's episode and the
 * synced play state, the host's play/pause/seek, the members and the room chat. Leaving closes the socket.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun W2gRoomScreen(viewModel: HomeViewModel, inviteCode: String, onLeave: () -> Unit) {
    val ui by viewModel.uiState.collectAsState()
    val draftState = remember { mutableStateOf("") }
    var draft by draftState
    val stickersOpen = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // Leaving asks first (the first commit's ToggleAction: 0 leaves, passing the host on or closing an emptied room;
    // 1 is the host's "Close room" for everyone), then tells the server and goes back.
    val asking = remember { mutableStateOf(false) }
    val leaving = remember { mutableStateOf(false) }
    val leave: () -> Unit = { asking.value = !asking.value }
    fun leaveAction(mode: Int) =
        ToggleAction(scope, leaving, viewModel, viewModel.uiState.value.roomDetail?.id ?: inviteCode, onLeave, asking, mode)
    LaunchedEffect(inviteCode) {
        if (viewModel.joinRoom(inviteCode, null) != null) {
            viewModel.connectWebsocket(inviteCode)
            // While the room shows, it is loaded again every 15 s (W2gRoomCoroutine's poll), until it closes.
            viewModel.job = launch { viewModel.pollRoomUntilCancelled() }
        }
    }
    // Leaving the screen (also by Back), or another room's invite link opening on it, closes the socket and drops this
    // room's state, so another room opens without its chat.
    DisposableEffect(viewModel, inviteCode) { onDispose { viewModel.reset() } }
    val detail = ui.roomDetail
    val player = ui.playerState
    Scaffold(
        topBar = {
            TopAppBar(
                { Text(detail?.roomName ?: inviteCode, fontWeight = FontWeight.ExtraBold, color = T.text) },
                navigationIcon = { IconButton(leave, Modifier.testTag("w2g-leave")) { Icon(Icons.AutoMirrored.Outlined.ArrowBack, "Leave", tint = T.text) } },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = T.background),
            )
        },
        containerColor = T.background,
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding).padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            ui.error?.let { Text(it, color = T.error, fontSize = 13.sp) }
            if (asking.value) Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Text("Leave the room?", Modifier.weight(1f), color = T.text)
                TextButton({ leaveAction(0).a() }, Modifier.testTag("w2g-leave-confirm"), enabled = !leaving.value) { Text("Leave") }
                if (ui.isHost) TextButton({ leaveAction(1).a() }, Modifier.testTag("w2g-close-room"), enabled = !leaving.value) {
                    Text("Close room", color = T.error)
                }
            }
            if (detail != null) {
                Text("${detail.animeTitle ?: "No anime chosen"} · Episode ${detail.episodeNumber}", color = T.textMuted, fontSize = 13.sp)
                val seconds = player.currentTime.toLong()
                Text(
                    "${if (player.playing) "Playing" else "Paused"} at %d:%02d".format(seconds / 60, seconds % 60),
                    Modifier.testTag("w2g-playback"), color = T.text,
                )
                // Where the room is at a tap: while it plays, its last state's time plus the time since that state (as the
                // first commit's PlayerTimeSyncLambda reckons the room's position).
                fun position() = player.currentTime +
                    if (player.playing && player.timestamp > 0) maxOf(0L, MediaHelper.nowMillis() - player.timestamp) / 1000.0 else 0.0
                // Only the host drives playback; members follow the room's state.
                if (ui.isHost) ActionConstants.controlRow(player.playing, ui.isConnected,
                    { viewModel.roomSocket?.sendSeek((position() - 10.0).coerceAtLeast(0.0), player.playing) },
                    { viewModel.roomSocket?.let { if (player.playing) it.sendPause(position()) else it.sendPlay(position()) } },
                    { viewModel.roomSocket?.sendSeek(position() + 10.0, player.playing) })
                Text(ui.members.joinToString(prefix = "Members: ") { m ->
                    (m.username ?: m.userId) + if (m.userId == detail.hostUserId) " (host)" else ""
                }, color = T.textMuted, fontSize = 12.sp)
            }
            LazyColumn(Modifier.weight(1f).fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                // The first commit's room message item: the sender, the text and the sticker.
                items(ui.chatMessages.size, key = { ui.chatMessages[it].id }) { i -> MessageItemContent(ui.chatMessages).m(this, i, currentComposer, 0) }
            }
            // The room's sticker sheet: the sticker shop's catalog (loadStickers); a tap sends the sticker with the
            // trimmed draft as its caption and clears the draft (as ActionDispatcher's case 3 does).
            if (stickersOpen.value) {
                LaunchedEffect(Unit) { viewModel.loadStickers() }
                ui.stickerError?.let { Text(it, color = T.error, fontSize = 12.sp) }
                LazyRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    items(ui.stickers, key = { it.id }) { s ->
                        StickerTile(s.toMessage(), Modifier.testTag("w2g-sticker-${s.id}").clickable {
                            stickersOpen.value = false
                            viewModel.client?.sendSticker(draftState.value.trim(), s.id)
                            draftState.value = ""
                        }, 56.dp, false)
                    }
                }
            }
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(draft, { draft = it }, Modifier.weight(1f).testTag("w2g-chat-input"),
                    placeholder = { PreviewContentLambda(13).invoke(currentComposer, 0) }, singleLine = true, enabled = ui.isConnected)
                IconButton({ viewModel.roomSocket?.sendChat(draft.trim(), null); draft = "" }, Modifier.testTag("w2g-chat-send"),
                    enabled = ui.isConnected && draft.isNotBlank()) { PreviewContentLambda(15).invoke(currentComposer, 0) }
                IconButton({ stickersOpen.value = !stickersOpen.value }, Modifier.testTag("w2g-stickers"), enabled = ui.isConnected) { PreviewContentLambda(14).invoke(currentComposer, 0) }
            }
        }
    }
}
