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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.automirrored.outlined.Send
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.Face
import androidx.compose.material.icons.outlined.Image
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.TextButton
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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import app.chat.SuspendTask
import app.tasks.ChatLaunchBlock
import com.gallavex.belvirel.data.models.ChatAnimeCard
import com.gallavex.belvirel.data.models.ChatMessageMetadata
import kotlinx.coroutines.flow.update
import app.theme.T
import kotlinx.coroutines.launch
import com.gallavex.belvirel.data.models.ChatMessage
import com.gallavex.belvirel.data.models.Sticker
import app.ui3.StickerAccessTier
import app.ui3.StickerPanelContent
import kotlinx.coroutines.flow.FlowCollector

/**
 * The live community chat ("live-chat"): the room's title and members online, then what ChatScreenContent's
 * chat body shows (variant 0): the sign-in prompt without a chat session, the spinner while the room loads,
 * else the error line, the pinned message, the messages (older pages load at the top; a tap answers a message, a long
 * press opens the message menu; who is typing under them) and the input row (the ban notice, the cooldown, the reply
 * being written, the @surge chip, the slash commands, the picked image, the field, stickers, send; the /anime
 * picker and the sticker panel over it); a member's profile over it.
 * A shared extension's Install opens its link through [onOpenLink] (the route's link handler). Entering connects
 * (ChatLambdaHandler), leaving closes the socket. ChatScreenContent itself is still pending (a hub shared with the extensions'
 * repositories card, see the README), so this body draws the same state with the same actions.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LiveChatScreen(viewModel: ChatViewModel, onBack: () -> Unit, onSignIn: () -> Unit, onOpenLink: (String) -> Unit = {}) {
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
                // A dismissed pin stays hidden only while its id equals dismissedPinId, so a newly pinned message shows again.
                ui.pinnedMessage?.takeIf { it.messageId != ui.dismissedPinId }?.let { pinned ->
                    PinnedBar(
                        pinned, ui.isCurrentUserStaff, PinnedMessageAction(viewModel, pinned, 0),
                        PinnedMessageAction(viewModel, pinned, 1), PinnedMessageAction(viewModel, pinned, 2),
                        Modifier.fillMaxWidth().padding(12.dp, 4.dp),
                    )
                }
                Box(Modifier.weight(1f).fillMaxWidth()) {
                    MessageList(viewModel, ui, onOpenLink, Modifier.fillMaxSize())
                    // An older page loading (ChatSendAction's last kind reads the flag for it).
                    if (ui.isLoadingOlder) CircularProgressIndicator(Modifier.align(Alignment.TopCenter).padding(8.dp).size(24.dp).testTag("chat-older"))
                    TypingLine(ui.typingUsers, Modifier.align(Alignment.BottomStart).padding(start = 12.dp, end = 12.dp, bottom = 6.dp))
                }
                if (ui.animePickerOpen) AnimePicker(viewModel, ui)
                if (sendingState.value) StickerPanel(viewModel, ui, sendingState)
                InputRow(viewModel, ui, sendingState)
            }
        }
    }
    ui.selectedMember?.let { MemberProfileDialog(it, viewModel::closeDrawer) }
}

/** A member's profile (ChatMessageAction 0 opens it; the details load in): level, rank, bio, watch history, library; closing clears it. */
@Composable
private fun MemberProfileDialog(member: com.gallavex.belvirel.data.models.ChatMemberProfile, onClose: () -> Unit) {
    AlertDialog(
        onDismissRequest = onClose,
        confirmButton = { TextButton(onClose) { Text("Close") } },
        title = { Text(member.username) },
        text = {
            Column {
                Text(listOfNotNull("Level ${member.level}", member.rankTitle).joinToString(" · "), color = T.textMuted, fontSize = 13.sp)
                member.bio?.takeIf(String::isNotBlank)?.let { Text(it, fontSize = 13.sp) }
                // The watch history and library the details bring (the first commit's sheet lists them, ComposeLambda 5).
                if (member.watchHistory.isNotEmpty()) Text("Watch history: " + member.watchHistory.joinToString { it.title }, fontSize = 12.sp)
                if (member.watchlist.isNotEmpty()) Text("Library: " + member.watchlist.joinToString { it.title }, fontSize = 12.sp)
                if (member.isLoadingDetails) CircularProgressIndicator(Modifier.padding(top = 8.dp))
                member.detailsError?.let { Text(it, color = T.error, fontSize = 12.sp) }
            }
        },
    )
}

/** The messages, oldest first; reaching the top loads the older page (PageTriggerCollector's older edge). */
@Composable
private fun MessageList(viewModel: ChatViewModel, ui: LiveChatUiState, onOpenLink: (String) -> Unit, modifier: Modifier) {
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
        items(ui.messages, key = { it.id }) { message -> MessageRow(viewModel, message, message.userId == ui.currentUserId, ui.isCurrentUserStaff, message.id == ui.highlightMessageId, onOpenLink) }
    }
}

/**
 * One message as ChatComponents.ChatMessageItem draws it: a tap starts a reply (ChatMessageAction 1), a tap on the
 * author opens their profile (0), a long press the menu: react, reply, copy, pin (staff, 3), delete (own or staff,
 * 2); a shared anime opens its page, a shared extension's Install its install link. The pinned message marked from the pinned bar is drawn selected.
 */
@Composable
private fun MessageRow(viewModel: ChatViewModel, message: ChatMessage, mine: Boolean, isStaff: Boolean, highlighted: Boolean, onOpenLink: (String) -> Unit) {
    ChatComponents.ChatMessageItem(
        message, mine, highlighted, message.editedAt != null, true,
        ChatMessageAction(viewModel, message, 1), null,
        if (mine || isStaff) { _ -> ChatMessageAction(viewModel, message, 2).invoke() } else null,
        if (isStaff) ChatMessageAction(viewModel, message, 3) else null,
        { emoji -> viewModel.react(message.id, emoji as String) }, {},
        {
            // DispatchLambda's cases 26 and 27 build the same links: an anime's page, an extension's install.
            message.metadata.animeCard?.let { onOpenLink("belvirel://anime/${it.animeId}") }
                ?: message.metadata.extensionShare?.let { onOpenLink(extensionInstallLink(it)) }
        },
        { ChatMessageAction(viewModel, message, 0).invoke() }, message.body,
        currentComposer, 0,
    )
}

/**
 * The `/anime` picker: the search field (the catalog search on each change), its results; a picked anime is
 * posted as an anime card.
 */
@Composable
private fun AnimePicker(viewModel: ChatViewModel, ui: LiveChatUiState) {
    Column(Modifier.fillMaxWidth().background(T.surface).padding(12.dp, 8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(
                ui.animePickerQuery, viewModel::search, Modifier.weight(1f).testTag("anime-query"),
                placeholder = { Text("Search anime") }, singleLine = true,
            )
            IconButton({ viewModel.mutableState.update { it.copy(animePickerOpen = false) } }) {
                Icon(Icons.Outlined.Close, "Close anime search", tint = T.textMuted)
            }
        }
        ui.animePickerError?.let { Text(it, color = T.error, fontSize = 12.sp) }
        ui.animePickerResults.take(8).forEach { item ->
            Text(
                item.displayTitle.ifBlank { item.animeId },
                Modifier.fillMaxWidth().clickable { shareAnime(viewModel, item) }.padding(8.dp),
                color = T.text, fontSize = 14.sp, maxLines = 1,
            )
        }
    }
}

/**
 * Posts [item] as an anime card (DelegatingFunction's last case, the picker's pick, does the same): a blank title
 * falls back to the id, a blank format to none; within five seconds of the last send (unless exempt) the picker
 * closes with the wait instead.
 */
private fun shareAnime(viewModel: ChatViewModel, item: AnimeSuggestion) {
    val title = item.displayTitle.ifBlank { item.animeId }
    val card = ChatAnimeCard(
        item.animeId, title, item.description, item.imageUrl, item.format.ifBlank { null }, item.seasonYear, item.score, item.epCount,
    )
    if (!viewModel.bypassCooldown) {
        val elapsed = java.time.Instant.now().toEpochMilli() - viewModel.lastSentAtMillis
        if (elapsed < 5000L) {
            val remaining = 5000L - elapsed
            val seconds = (remaining / 1000).toInt() + 1
            viewModel.mutableState.update {
                it.copy(error = "Wait ${seconds}s before sending again", animePickerOpen = false, cooldownSecondsLeft = seconds)
            }
            viewModel.startTimer(remaining)
            return
        }
    }
    viewModel.viewModelScope.launch(block = SuspendTask(28, null, viewModel, ChatMessageMetadata(type = "anime_card", animeCard = card), title))
}

/**
 * The stickers: the first commit's sticker panel (StickerPanelContent: the Free / Coins / Pro tabs, the picked
 * tier's grid of StickerRowContent cells, the "Balance: N Berries" line) over the chat's sticker state. A free, owned
 * (or, for "pro", premium) sticker is sent on a tap (ChatLambdaHandlerTask, which closes the panel); one for sale shows
 * its price and Buy (ChatLaunchBlock 4), off while the stickers load, while a purchase runs or when the Berries fall short.
 */
@Composable
private fun StickerPanel(viewModel: ChatViewModel, ui: LiveChatUiState, open: MutableState<Boolean>) {
    val tier = remember { mutableStateOf(StickerAccessTier.FREE) }
    // The tab's stickers, picked as the first commit's StickerPicker picks them.
    val shown = ui.stickers.filter { sticker ->
        when (tier.value) {
            StickerAccessTier.FREE -> sticker.accessMode.equals("free", ignoreCase = true)
            StickerAccessTier.SELL -> sticker.accessMode.equals("sell", ignoreCase = true)
            StickerAccessTier.PRO -> sticker.accessMode.equals("pro", ignoreCase = true)
        }
    }
    val send = remember(viewModel, open) { { sticker: Sticker -> ChatLambdaHandlerTask(viewModel, open)(sticker) } }
    // As ChatRefAdapter case 0 (the first commit's Buy tap): no second purchase while one runs.
    val buy = remember(viewModel) {
        { sticker: Sticker -> if (viewModel.mutableState.value.purchasingStickerId == null) viewModel.viewModelScope.launch(block = ChatLaunchBlock(viewModel, sticker, null, 4)); Unit }
    }
    Column(Modifier.fillMaxWidth().background(T.surface).padding(12.dp, 8.dp)) {
        // A refused purchase says why (the panel shows the error itself only in place of an empty list).
        if (ui.stickers.isNotEmpty()) ui.stickerError?.let { Text(it, color = T.error, fontSize = 12.sp) }
        StickerPanelContent(ui.isLoadingStickers, ui.stickers, shown, ui.isPremium, send, ui.purchasingStickerId, ui.stickerCoins, buy, tier, ui.stickerError)
            .invoke(currentComposer, 1)
    }
}

/** The cooldown, the reply being written, the field and the send button (ChatSendAction 1). */
@Composable
private fun InputRow(viewModel: ChatViewModel, ui: LiveChatUiState, stickersOpen: MutableState<Boolean>) {
    Column(Modifier.fillMaxWidth().background(T.surface.copy(alpha = 0.45f)).padding(12.dp, 10.dp)) {
        // A ban (or a server-side cooldown) bars sending with its notice.
        ui.banBanner?.let { Text(it, Modifier.padding(start = 8.dp, bottom = 4.dp), color = T.error, fontSize = 12.sp) }
        if (ui.cooldownSecondsLeft > 0) {
            Text("Wait ${ui.cooldownSecondsLeft}s", Modifier.padding(start = 8.dp, bottom = 4.dp), color = T.error.copy(alpha = 0.8f), fontSize = 11.sp)
        }
        ui.replyingTo?.let { reply -> ReplyBar(reply, viewModel::cancelReply) }
        // A partial, whitespace-free "@..." at the end of the draft offers the @surge mention (not once it reads "@surge").
        val at = ui.draft.lastIndexOf('@')
        val mention = if (at >= 0) ui.draft.substring(at).lowercase(java.util.Locale.ROOT) else ""
        if (at >= 0 && mention.none(Char::isWhitespace) && "@surge".startsWith(mention) && mention != "@surge") {
            MentionChip(viewModel::insertSurgeMention)
        }
        // A draft starting with "/" lists the commands.
        if (ui.draft.trim().startsWith("/")) SlashCommands(viewModel::executeSlashCommand)
        ui.pendingImage?.let { image -> PendingImageBar(image, viewModel::removePendingImage) }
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
            // The image button opens the system picker; the pick is read and compressed (MediaUploadTask 1) and
            // handed to the image rules (ChatRefAdapter case 4).
            val scope = androidx.compose.runtime.rememberCoroutineScope()
            val picker = androidx.activity.compose.rememberLauncherForActivityResult(
                androidx.activity.result.contract.ActivityResultContracts.GetContent(),
            ) { uri ->
                if (uri != null) scope.launch {
                    val image = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
                        app.ui3.MediaUploadTask(1, uri, false).invoke() as app.cast.HomeUiState?
                    }
                    viewModel.onImagePicked(image)
                }
            }
            IconButton({ picker.launch("image/*") }, enabled = !ui.isSending && ui.cooldownSecondsLeft == 0) {
                Icon(Icons.Outlined.Image, "Attach image", tint = T.textMuted)
            }
            // The sticker button opens the panel (loading the stickers, each time: one bought in the store meanwhile, or
            // another account's, shows as it is now) and closes it; like send, it waits out a send under way and the cooldown.
            IconButton(
                {
                    stickersOpen.value = !stickersOpen.value
                    if (stickersOpen.value) {
                        viewModel.loadStickerProducts(true)
                        // The user's Berries, which the Buy buttons weigh the prices against (the shop's count); as in
                        // ChatViewModelTask.fetchShopCatalog, the shop's answer clears an earlier purchase's error.
                        viewModel.viewModelScope.launch { viewModel.stickerRepository.fetchShopMe().onSuccess { me -> viewModel.mutableState.update { it.copy(stickerCoins = me.coins, stickerError = null) } } }
                    }
                },
                enabled = !ui.isSending && ui.cooldownSecondsLeft == 0,
            ) { Icon(Icons.Outlined.Face, "Stickers", tint = if (stickersOpen.value) T.accent else T.textMuted) }
            // Sending needs text or a pending image, no send under way and no cooldown.
            val canSend = (ui.draft.isNotBlank() || ui.pendingImage != null) && !ui.isSending && ui.cooldownSecondsLeft == 0
            IconButton({ ChatSendAction(viewModel, 1).call() }, Modifier.testTag("chat-send"), enabled = canSend) {
                Icon(Icons.AutoMirrored.Outlined.Send, "Send", tint = if (canSend) T.accent else T.border)
            }
        }
    }
}
