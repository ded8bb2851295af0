package app.chat2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.automirrored.outlined.Send
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.T
import com.gallavex.belvirel.data.models.ChatMessage
import kotlinx.coroutines.flow.FlowCollector

/**
 * The live community chat ("live-chat"): the room's title and members online, then what ChatScreenContent's
 * chat body shows (variant 0): the sign-in prompt without a chat session, the spinner while the room loads,
 * else the error line, the messages (older pages load at the top; a tap answers a message) and the input row
 * (the cooldown, the reply being written, the picked image, the field, send). Entering connects (ChatLambdaHandler), leaving
 * closes the socket. ChatScreenContent itself is still pending (a hub shared with the extensions'
 * repositories card, see the README), so this body draws the same state with the same actions.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LiveChatScreen(viewModel: ChatViewModel, onBack: () -> Unit, onSignIn: () -> Unit) {
    val ui by viewModel.uiState.collectAsState()
    val sendingState = remember { mutableStateOf(false) }
    DisposableEffect(viewModel) { ChatLambdaHandler(viewModel, sendingState).invoke(this) }
    Scaffold(
        topBar = {
            TopAppBar(
                {
                    Column {
                        Text(ui.roomName, fontWeight = FontWeight.ExtraBold, color = T.text)
                        if (ui.onlineCount > 0) Text("${ui.onlineCount} online", fontSize = 12.sp, color = T.textMuted)
                    }
                },
                navigationIcon = { IconButton(onBack) { Icon(Icons.AutoMirrored.Outlined.ArrowBack, null, tint = T.text) } },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = T.background),
            )
        },
        containerColor = T.background,
    ) { padding ->
        when {
            // Sign-in is checked before loading, so a state with both flags shows the prompt.
            ui.needsAuth -> Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                Column(Modifier.padding(horizontal = 32.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    Text("Sign in to join community chat", color = T.text, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
                    Spacer(Modifier.height(8.dp))
                    Text(
                        "Use your Anisurge account. If you were already signed in, sign out and sign in again to refresh chat access.",
                        color = T.text.copy(alpha = 0.65f), fontSize = 13.sp, lineHeight = 18.sp,
                    )
                    Spacer(Modifier.height(16.dp))
                    Button(onSignIn) { Text("Sign in") }
                }
            }
            ui.isLoading -> Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
            else -> Column(Modifier.fillMaxSize().padding(padding)) {
                ui.error?.let { Text(it, Modifier.fillMaxWidth().padding(16.dp, 8.dp), color = T.error, fontSize = 13.sp) }
                MessageList(viewModel, ui, Modifier.weight(1f).fillMaxWidth())
                InputRow(viewModel, ui)
            }
        }
    }
}

/** The messages, oldest first; reaching the top loads the older page (PageTriggerCollector's older edge). */
@Composable
private fun MessageList(viewModel: ChatViewModel, ui: LiveChatUiState, modifier: Modifier) {
    val listState = rememberLazyListState()
    val stateMirror = remember { mutableStateOf(ui) }
    stateMirror.value = ui
    LaunchedEffect(ui.messages.lastOrNull()?.id) {
        if (ui.messages.isNotEmpty()) listState.scrollToItem(ui.messages.lastIndex)
    }
    LaunchedEffect(ui.messages) {
        snapshotFlow { listState.firstVisibleItemIndex }.collect(
            PageTriggerCollector(FlowCollector { viewModel.loadOlderMessages() }, ui.messages, stateMirror, 1),
        )
    }
    LazyColumn(
        modifier,
        state = listState,
        contentPadding = PaddingValues(12.dp, 8.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        items(ui.messages, key = { it.id }) { message -> MessageRow(viewModel, message, message.userId == ui.currentUserId) }
    }
}

/** One message: its author, the message it answers, its text; a tap starts a reply (ChatMessageAction 1). */
@Composable
private fun MessageRow(viewModel: ChatViewModel, message: ChatMessage, mine: Boolean) {
    Column(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp))
            .background(if (mine) T.accent.copy(alpha = 0.15f) else T.surface)
            .clickable(onClick = ChatMessageAction(viewModel, message, 1))
            .padding(10.dp),
    ) {
        Text(message.username, color = T.accent, fontSize = 12.sp, fontWeight = FontWeight.Bold)
        message.replyTo?.let { Text("↪ ${it.username}: ${it.body}", color = T.textMuted, fontSize = 11.sp, maxLines = 1) }
        if (message.body.isNotEmpty()) Text(message.body, color = T.text, fontSize = 14.sp)
    }
}

/** The cooldown, the reply being written, the field and the send button (ChatSendAction 1). */
@Composable
private fun InputRow(viewModel: ChatViewModel, ui: LiveChatUiState) {
    Column(Modifier.fillMaxWidth().background(T.surface.copy(alpha = 0.45f)).padding(12.dp, 10.dp)) {
        if (ui.cooldownSecondsLeft > 0) {
            Text("Wait ${ui.cooldownSecondsLeft}s", Modifier.padding(start = 8.dp, bottom = 4.dp), color = T.error.copy(alpha = 0.8f), fontSize = 11.sp)
        }
        ui.replyingTo?.let { reply ->
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text("Replying to ${reply.username}", Modifier.weight(1f), color = T.textMuted, fontSize = 12.sp)
                IconButton(viewModel::cancelReply) { Icon(Icons.Outlined.Close, "Cancel reply", tint = T.textMuted) }
            }
        }
        ui.pendingImage?.let { image ->
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text("Image: ${image.fileName}", Modifier.weight(1f), color = T.textMuted, fontSize = 12.sp)
                IconButton(viewModel::removePendingImage) { Icon(Icons.Outlined.Close, "Remove image", tint = T.textMuted) }
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedTextField(
                ui.draft,
                viewModel::onDraftChange,
                Modifier.weight(1f).testTag("chat-input"),
                enabled = !ui.isSending,
                placeholder = { Text(if (ui.replyingTo != null) "Write a reply…" else "Message…") },
                maxLines = 4,
                shape = RoundedCornerShape(24.dp),
            )
            // Sending needs text or a pending image, no send under way and no cooldown.
            val canSend = (ui.draft.isNotBlank() || ui.pendingImage != null) && !ui.isSending && ui.cooldownSecondsLeft == 0
            IconButton({ ChatSendAction(viewModel, 1).call() }, Modifier.testTag("chat-send"), enabled = canSend) {
                Icon(Icons.AutoMirrored.Outlined.Send, "Send", tint = if (canSend) T.accent else T.border)
            }
        }
    }
}
