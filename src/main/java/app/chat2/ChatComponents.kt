package app.chat2

import androidx.compose.foundation.ExperimentalFoundationApi
import anime.ui.displayTitle
import com.gallavex.belvirel.data.models.AnimeItem
import androidx.compose.ui.text.SpanStyle
import androidx.compose.material3.TextButton
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.T
import com.gallavex.belvirel.data.models.CHAT_REACTION_EMOJIS
import com.gallavex.belvirel.data.models.ChatAnimeCard
import com.gallavex.belvirel.data.models.ChatImageAttachment
import com.gallavex.belvirel.data.models.ChatMessage
import coil3.compose.AsyncImage
import com.gallavex.belvirel.data.models.ChatPinnedMessage
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * The chat's composables under R8's holder name, with the composer handed in: their restart lambdas
 * (ChatMessageContent, ChatTextContent, ImageAttachmentContent, ChatPanelContent) and the menu actions (ToggleStateAction,
 * ClearInputAction) call back into these.
 */
@Suppress("UNCHECKED_CAST")
object ChatComponents {
    /** Opens or closes a message's action menu. */
    @JvmStatic
    fun setMenuExpanded(state: MutableState<*>, expanded: Boolean) {
        (state as MutableState<Any?>).value = expanded
    }

    /** The same Boolean write under the name StateToggleAction 15-18 calls (the R8 holder kept two copies). */
    @JvmStatic
    fun setFlagState(state: MutableState<*>, value: Boolean) = setMenuExpanded(state, value)

    /** The pinned bar (ChatPanelContent's restart calls it here): ChatBars' PinnedMessageBar. */
    @JvmStatic
    fun PinnedMessageBar(pinned: ChatPinnedMessage, isStaff: Boolean, onOpen: () -> Unit, onUnpin: () -> Unit, onDismiss: () -> Unit, modifier: Modifier, composer: Composer, changed: Int) =
        app.chat2.PinnedMessageBar(pinned, isStaff, onOpen, onUnpin, onDismiss, modifier, composer, changed)

    /**
     * One message: author (a tap runs [onOpenUser] with the author's id), the message it answers, [text], "edited",
     * its image, a shared anime or extension ([onOpenLink]), its reactions ([onReact] with the emoji); a tap runs [onReply], a long
     * press [onLongPress] and, where [showActions], opens the menu: react, reply, copy, pin, edit, delete (the
     * actions given). [isSelected] draws it in the accent.
     */
    @JvmStatic
    fun ChatMessageItem(
        message: ChatMessage, isMine: Boolean, isSelected: Boolean, isEdited: Boolean, showActions: Boolean,
        onReply: () -> Unit, onEdit: ((Any?) -> Unit)?, onDelete: ((Any?) -> Unit)?, onPin: (() -> Unit)?,
        onReact: (Any?) -> Unit, onLongPress: () -> Unit, onOpenLink: () -> Unit, onOpenUser: (Any?) -> Unit, text: String,
        composer: Composer, changed: Int,
    ) {
        val body: @Composable () -> Unit = {
            MessageItem(message, isMine, isSelected, isEdited, showActions, onReply, onEdit, onDelete, onPin, onReact, onLongPress, onOpenLink, onOpenUser, text)
        }
        (body as (Composer, Int) -> Unit)(composer, changed and 1)
    }

    /** A line of text with its subtitle and time ([timestamp], epoch millis); a tap runs [onClick]. */
    @JvmStatic
    fun ChatTextRow(title: String, subtitle: String, timestamp: Long, onClick: () -> Unit, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(12.dp, 8.dp), verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Text(title, color = T.text, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                    if (subtitle.isNotEmpty()) Text(subtitle, color = T.textMuted, fontSize = 12.sp, maxLines = 1)
                }
                Text(timeFormat.format(Instant.ofEpochMilli(timestamp).atZone(ZoneId.systemDefault())), color = T.textMuted, fontSize = 11.sp)
            }
        }
        (body as (Composer, Int) -> Unit)(composer, changed and 1)
    }

    /** An image sent in a message, as wide as the bubble (up to 240 dp high); a tap runs [onClick]. */
    @JvmStatic
    fun ImageAttachmentView(attachment: ChatImageAttachment, onClick: () -> Unit, composer: Composer, changed: Int) =
        attachmentImage(attachment, Modifier.fillMaxWidth().heightIn(max = 240.dp).clip(RoundedCornerShape(10.dp)), ContentScale.Fit, onClick, composer, changed)

    /** A sent image as a 56 dp square (the message being answered, the picked image). */
    @JvmStatic
    fun ImageAttachmentThumbnail(attachment: ChatImageAttachment, onClick: () -> Unit, composer: Composer, changed: Int) =
        attachmentImage(attachment, Modifier.size(56.dp).clip(RoundedCornerShape(8.dp)), ContentScale.Crop, onClick, composer, changed)

    private fun attachmentImage(
        attachment: ChatImageAttachment, modifier: Modifier, scale: ContentScale, onClick: () -> Unit, composer: Composer, changed: Int,
    ) {
        val body: @Composable () -> Unit = {
            AsyncImage(attachment.url, attachment.fileName ?: "Image", modifier.clickable(onClick = onClick), contentScale = scale)
        }
        (body as (Composer, Int) -> Unit)(composer, changed and 1)
    }

    /** An anime shared with /anime: cover, title and facts; a tap runs [onClick] (its page opens). */
    @JvmStatic
    fun animeCard(card: ChatAnimeCard, onClick: () -> Unit, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            Row(
                Modifier.fillMaxWidth().clip(RoundedCornerShape(10.dp)).background(T.background).clickable(onClick = onClick).padding(8.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically,
            ) {
                AsyncImage(card.imageUrl, card.title, Modifier.size(48.dp, 68.dp).clip(RoundedCornerShape(6.dp)), contentScale = ContentScale.Crop)
                Column(Modifier.weight(1f)) {
                    Text(card.title, color = T.text, fontSize = 14.sp, fontWeight = FontWeight.Bold, maxLines = 2)
                    val facts = listOfNotNull(card.format, card.seasonYear?.toString(), card.epCount?.let { "$it eps" }, card.score?.let { "★ $it" })
                    if (facts.isNotEmpty()) Text(facts.joinToString(" · "), color = T.textMuted, fontSize = 12.sp)
                }
            }
        }
        (body as (Composer, Int) -> Unit)(composer, changed and 1)
    }

    /** An anime row (the /anime picker's results): cover, title and facts; a tap runs [onClick]. */
    @JvmStatic
    fun animeRow(anime: AnimeItem, onClick: () -> Unit, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            val card = ChatAnimeCard(anime.id, anime.displayTitle(), imageUrl = anime.imageUrl, format = anime.format, seasonYear = anime.seasonYear)
            animeCard(card, onClick, currentComposer, 0)
        }
        (body as (Composer, Int) -> Unit)(composer, changed and 1)
    }

    /** The /anime picker's result row under the name ai.chat.ListItemContent kind 3 calls: [animeRow]. */
    @JvmStatic
    fun animeResultItem(anime: AnimeItem, onClick: () -> Unit, composer: Composer, changed: Int) = animeRow(anime, onClick, composer, changed)

    /** A shared extension's card (LambdaInvoker 24 restarts it): ChatBars' ExtensionShareCard, [onClick] its Install. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun extensionShare(share: com.gallavex.belvirel.data.models.ChatExtensionShare, onClick: () -> Unit, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { ExtensionShareCard(share, onClick) }
        (body as (Composer, Int) -> Unit)(composer, changed and 1)
    }

    /** The picked image waiting to go with the next message (LambdaInvoker 25): ChatBars' pending image bar, [onRemove] drops it. */
    @JvmStatic
    fun feedItem(image: app.cast.HomeUiState, onRemove: () -> Unit, composer: Composer, changed: Int) = pendingImagePreview(image, onRemove, composer, changed)

    /** The message being replied to over the input (LambdaInvoker 26): ChatBars' reply banner, [onCancel] ends the reply. */
    @JvmStatic
    fun message(message: ChatMessage, onCancel: () -> Unit, composer: Composer, changed: Int) = replyBanner(message, onCancel, composer, changed)

    /** Messages as lines ("name: text"), newest last; while [isEnabled] a tap runs [onItemClick] with one and the top loads the older page ([onLoadMore]). */
    @JvmStatic
    fun ChatList(items: List<*>, isEnabled: Boolean, onItemClick: (Any?) -> Unit, onLoadMore: () -> Unit, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            LazyColumn(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                item { TextButton(onLoadMore, enabled = isEnabled) { Text("Load older messages") } }
                items(items) { item -> messageLine(item, Modifier.clickable(enabled = isEnabled) { onItemClick(item) }) }
            }
        }
        (body as (Composer, Int) -> Unit)(composer, changed and 1)
    }

    /** The pinned messages ("📌 name: text") above the messages, in [modifier]. */
    @JvmStatic
    fun MessageSection(messages: List<*>, pinnedMessages: List<*>, modifier: Modifier, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            Column(modifier, verticalArrangement = Arrangement.spacedBy(4.dp)) {
                pinnedMessages.forEach { messageLine(it, Modifier, "📌 ") }
                messages.forEach { messageLine(it, Modifier) }
            }
        }
        (body as (Composer, Int) -> Unit)(composer, changed and 1)
    }

    private val timeFormat = DateTimeFormatter.ofPattern("HH:mm")
}

/** Runs a menu action (a Java Function0 of the first commit) as the plain function it is. */
private fun run(action: () -> Any?) {
    action()
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun MessageItem(
    message: ChatMessage, isMine: Boolean, isSelected: Boolean, isEdited: Boolean, showActions: Boolean,
    onReply: () -> Unit, onEdit: ((Any?) -> Unit)?, onDelete: ((Any?) -> Unit)?, onPin: (() -> Unit)?,
    onReact: (Any?) -> Unit, onLongPress: () -> Unit, onOpenLink: () -> Unit, onOpenUser: (Any?) -> Unit, text: String,
) {
    val menu = remember { mutableStateOf(false) }
    val clipboard = LocalClipboardManager.current
    Box {
        Column(
            Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp))
                .background(if (isSelected) T.accent.copy(alpha = 0.3f) else if (isMine) T.accent.copy(alpha = 0.15f) else T.surface)
                .combinedClickable(onLongClick = { onLongPress(); run(ToggleStateAction(showActions, menu, 0)) }, onClick = onReply)
                .padding(10.dp),
        ) {
            Text(
                message.username, Modifier.clickable { onOpenUser(message.userId) },
                color = T.accent, fontSize = 12.sp, fontWeight = FontWeight.Bold,
            )
            message.replyTo?.let { Text("↪ ${it.username}: ${it.body}", color = T.textMuted, fontSize = 11.sp, maxLines = 1) }
            if (text.isNotEmpty()) Text(text, color = T.text, fontSize = 14.sp)
            if (isEdited) Text("edited", color = T.textMuted, fontSize = 10.sp)
            message.metadata.sticker?.let { AsyncImage(it.assetUrl, it.name, Modifier.size(96.dp)) }
            (message.metadata.image ?: message.metadata.attachment)?.let { ChatComponents.ImageAttachmentView(it, {}, currentComposer, 0) }
            message.metadata.animeCard?.let { ChatComponents.animeCard(it, onOpenLink, currentComposer, 0) }
            message.metadata.extensionShare?.let { share -> ExtensionShareCard(share, onOpenLink) }
            if (message.reactions.isNotEmpty()) {
                Row(Modifier.padding(top = 4.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    message.reactions.forEach { reaction ->
                        Text(
                            "${reaction.emoji} ${reaction.count}",
                            Modifier.clip(RoundedCornerShape(12.dp))
                                .background(if (reaction.reactedByMe) T.accent.copy(alpha = 0.3f) else T.background)
                                .clickable { onReact(reaction.emoji) }.padding(8.dp, 2.dp),
                            color = T.text, fontSize = 12.sp,
                        )
                    }
                }
            }
        }
        DropdownMenu(menu.value, { menu.value = false }) {
            Row(Modifier.padding(horizontal = 8.dp)) {
                CHAT_REACTION_EMOJIS.forEach { emoji ->
                    Text(emoji, Modifier.clickable { run(ClearInputAction(onReact, emoji, menu, 0)) }.padding(6.dp), fontSize = 18.sp)
                }
            }
            DropdownMenuItem({ Text("Reply") }, { menu.value = false; onReply() })
            DropdownMenuItem({ Text("Copy text") }, { menu.value = false; clipboard.setText(AnnotatedString(text)) })
            if (onPin != null) DropdownMenuItem({ Text("Pin message") }, { menu.value = false; onPin() })
            if (onEdit != null) DropdownMenuItem({ Text("Edit") }, { run(ClearInputAction(onEdit, text, menu, 1)) })
            if (onDelete != null) DropdownMenuItem({ Text("Delete") }, { run(ClearInputAction(onDelete, message.id, menu, 2)) })
        }
    }
}

/** A message (or a pinned one) as one line: its author in the accent, then its text. */
@Composable
private fun messageLine(item: Any?, modifier: Modifier, prefix: String = "") {
    val (name, text) = when (item) {
        is ChatMessage -> item.username to item.body
        is ChatPinnedMessage -> item.username to item.body
        else -> "" to item.toString()
    }
    Text(AnnotatedString(prefix) + AnnotatedString("$name: ", SpanStyle(color = T.accent, fontWeight = FontWeight.Bold)) + AnnotatedString(text),
        modifier.fillMaxWidth().padding(8.dp, 4.dp), color = T.text, fontSize = 14.sp)
}
