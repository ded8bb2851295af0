/*
 * Renders the announcements screen in Jetpack Compose: a feed of announcement cards, a composer
 * dialog and a "Load more" foot. ComposerScreen collects the view model's uiState and hands pieces
 * of it down to the other composables. Every user action goes back up as a callback into the view
 * model, so none of these composables keeps its own data. The composer dialog reads the composer
 * state and sends edits as state-transform functions through onUpdate, or through the index-based
 * poll callbacks. Card bodies pass through MarkdownText, which splits them into lines and uses
 * buildAnnouncementMarkdown for inline bold, italic and code; polls are drawn by PollCard.
 */
package app.announcements

import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.ChatBubbleOutline
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.Poll
import androidx.compose.material.icons.outlined.PushPin
import androidx.compose.material.icons.outlined.ThumbUp
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.platform.rememberImagePicker
import app.theme.T
import coil3.compose.AsyncImage
import com.gallavex.belvirel.data.models.Announcement
import com.gallavex.belvirel.data.models.AnnouncementPoll
import com.gallavex.belvirel.data.models.AnnouncementPollOption
import java.util.regex.Pattern

/* ─── Feed card ─────────────────────────────────────────────────────────── */

@Composable
fun AnnouncementCard(
    announcement: Announcement,
    onClick: () -> Unit,
    onMediaClick: (String) -> Unit,
    onVote: (AnnouncementPollOption) -> Unit,
    onUpvote: () -> Unit = {},
) {
    // The border and the Surface shape use the same 18dp radius, so the outline follows the
    // rounded corners; a pinned announcement gets a translucent accent outline instead of the
    // plain border colour.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                1.dp,
                if (announcement.pinned) T.accent.copy(alpha = 0.55f) else T.border,
                RoundedCornerShape(18.dp),
            ),
        shape = RoundedCornerShape(18.dp),
        color = T.surface,
        tonalElevation = 2.dp,
    ) {
        // clickable comes before padding, so the padded 14dp margin is part of the tap area too;
        // the image, the poll options and the upvote button have their own click handlers inside
        // it.
        Column(
            Modifier
                .clickable(onClick = onClick)
                .padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(9.dp)
        ) {
            // Header
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The avatar is built from the author's avatar URL and username at 38dp.
                Avatar(url = announcement.author.avatarUrl, name = announcement.author.username, size = 38.dp)
                // The weighted Column takes all the width the avatar and badge leave, which pushes
                // the pinned badge to the right edge of the header.
                Spacer(Modifier.width(9.dp)); Column(Modifier.weight(1f)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text("by ", fontSize = 11.sp, color = T.text)
                    Text(
                        announcement.author.username, fontWeight = FontWeight.Bold, fontSize = 15.sp, color = T.text
                    )
                }; Text(
                    announcement.timeAgo, fontSize = 11.sp, color = T.textMuted
                )
            }
                // The "Pinned" badge is drawn only for pinned announcements, matching the accent
                // border chosen above.
                if (announcement.pinned) Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        Icons.Outlined.PushPin, null, tint = T.accent, modifier = Modifier.size(12.dp)
                    ); Spacer(Modifier.width(3.dp)); Text(
                    "Pinned", fontSize = 10.sp, fontWeight = FontWeight.Bold, color = T.accent
                )
                }
            }
            // The title is always shown, but the body goes through MarkdownText only when it is
            // not blank; an empty body would otherwise add a spacer line and one more 9dp gap to
            // the card.
            Text(
                announcement.title, fontWeight = FontWeight.Bold, fontSize = 15.sp, color = T.text
            ); if (announcement.content.isNotBlank()) MarkdownText(announcement.content)
            // A poll is drawn only when the announcement has one, and the chosen option is passed
            // unchanged to onVote.
            announcement.poll?.let { PollCard(it, onVote) }
            // The image shows only when both media and its imageUrl are non-null; it is cropped to
            // a 160dp-high strip, and a tap passes the URL to onMediaClick.
            announcement.media?.imageUrl?.let { url ->
                AsyncImage(
                    model = url, contentDescription = null, contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(160.dp)
                        .clip(RoundedCornerShape(14.dp))
                        .clickable { onMediaClick(url) })
            }
            // This footer row holds the upvote button and a comment count that is for display
            // only.
            Row(verticalAlignment = Alignment.CenterVertically) {
                // the upvote (as the first commit's pending upvote content draws it: the icon, red once upvoted, and the count)
                TextButton(onUpvote) {
                    // The tint and count come from the Announcement itself, so a tap only calls
                    // onUpvote; the icon turns pink-red and the number changes only when an
                    // updated announcement is passed back in.
                    Icon(Icons.Outlined.ThumbUp, "Upvote", tint = if (announcement.upvoted) Color(0xFFFF5A7D) else T.textMuted, modifier = Modifier.size(18.dp))
                    Spacer(Modifier.width(6.dp)); Text("${announcement.upvoteCount}", color = T.textMuted)
                }
                // This icon and the comment count carry no click handler.
                Icon(
                    Icons.Outlined.ChatBubbleOutline, null, tint = T.textMuted, modifier = Modifier
                        .padding(end = 5.dp)
                        .size(14.dp)
                ); Text(
                "${announcement.commentCount} comments", fontSize = 12.sp, color = T.textMuted
            )
            }
        }
    }
}

/* ─── Composer dialog ───────────────────────────────────────────────────── */

@Composable
fun AnnouncementSheet(
    composer: AnnouncementComposerState,
    publishNow: Boolean,
    onDismiss: () -> Unit,
    onUpdate: ((AnnouncementComposerState) -> AnnouncementComposerState) -> Unit,
    onPickImage: () -> Unit,
    onAddOption: () -> Unit,
    onRemoveOption: (Int) -> Unit,
    onEditOption: (Int, String) -> Unit,
    onSave: () -> Unit,
) {
    // Tapping outside the dialog, pressing Cancel and pressing the close icon all lead to the same
    // onDismiss.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            Button(
                onClick = onSave, enabled = !composer.saving, shape = RoundedCornerShape(12.dp)
            ) {
                // While composer.saving is true, the button is disabled and shows a spinner
                // instead of its label. Otherwise a non-null editId always gives "Save changes",
                // whatever publishNow is; for a new announcement, publishNow picks "Publish" over
                // "Create draft".
                if (composer.saving) CircularProgressIndicator(
                    modifier = Modifier.size(22.dp),
                    strokeWidth = 2.5.dp,
                    color = T.onAccent
                )
                else Text(
                    if (composer.editId != null) "Save changes" else if (publishNow) "Publish" else "Create draft",
                    fontWeight = FontWeight.Bold
                )
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("Cancel", color = T.textMuted) }
        },
        title = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    "Announcement",
                    modifier = Modifier.weight(1f),
                    fontWeight = FontWeight.ExtraBold,
                    fontSize = 18.sp,
                    color = T.text
                )
                // The close icon is a second way to call onDismiss, next to the Cancel button.
                IconButton(onClick = onDismiss) { Icon(Icons.Outlined.Close, null, tint = T.textMuted) }
            }
        },
        text = {
            Column(
                Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // One colour set is shared by every field in the dialog, and the transparent
                // containers let the dialog's surface colour show through behind the text.
                val fieldColors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = T.text,
                    unfocusedTextColor = T.text,
                    focusedBorderColor = T.accent,
                    focusedLabelColor = T.accent,
                    cursorColor = T.accent,
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                )

                // Title edits go to onUpdate as a transform built from ConfigUpdateAction with the
                // typed text and 6. Its result is cast back to AnnouncementComposerState, so that
                // action must return that type, or the cast throws ClassCastException.
                OutlinedTextField(
                    composer.title,
                    // the first commit's title update: the typed text cut to 140 characters
                    { t -> onUpdate { s -> app.chat.ConfigUpdateAction(t, 6).invoke(s) as AnnouncementComposerState } },
                    label = { Text("Title") },
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(12.dp),
                    colors = fieldColors,
                )

                // The body is stored exactly as typed. The field is at least 120dp high and shows
                // up to 8 lines before its text scrolls inside it.
                OutlinedTextField(
                    composer.body,
                    { t -> onUpdate { s -> s.copy(body = t) } },
                    label = { Text("What's on your mind?") },
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 120.dp),
                    shape = RoundedCornerShape(12.dp),
                    maxLines = 8,
                    colors = fieldColors,
                )

                // The row shows the current imageUrl. Picking calls onPickImage; on this screen
                // that is the launcher from rememberImagePicker, and its result goes to
                // uploadImage in the view model.
                ImagePickRow(url = composer.imageUrl, label = "Attach image", onPick = onPickImage)

                // Poll
                Card(
                    shape = RoundedCornerShape(14.dp),
                    colors = CardDefaults.cardColors(containerColor = T.surface),
                    border = BorderStroke(1.dp, T.border)
                ) {
                    // Everything for the poll (question, option rows, add button) sits inside this
                    // bordered card and is spaced 8dp apart.
                    Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Icon(
                                Icons.Outlined.Poll,
                                null,
                                tint = T.accent,
                                modifier = Modifier.padding(end = 5.dp).size(14.dp)
                            ); Text("Poll", fontWeight = FontWeight.Bold, color = T.text)
                        }
                        // A poll is sent once it has a question or an option.
                        OutlinedTextField(
                            composer.pollQuestion,
                            { q ->
                                onUpdate { s ->
                                    s.copy(pollQuestion = q)
                                }
                            },
                            label = { Text("Question") },
                            modifier = Modifier.fillMaxWidth(),
                            shape = RoundedCornerShape(10.dp),
                            singleLine = true,
                            colors = fieldColors
                        )
                        // Rows are addressed by index, so edits and removals go through the
                        // index-based callbacks rather than onUpdate.
                        composer.pollOptions.forEachIndexed { i, o ->
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                // Each row's lambda captures its own index i, so typing in the
                                // third field calls onEditOption(2, text); the placeholder counts
                                // from 1.
                                OutlinedTextField(
                                    o,
                                    { t -> onEditOption(i, t) },
                                    modifier = Modifier.weight(1f),
                                    shape = RoundedCornerShape(10.dp),
                                    singleLine = true,
                                    colors = fieldColors,
                                    placeholder = { Text("Option ${i + 1}") })
                                // A removal is sent by index, and the rows are rebuilt from the
                                // new list, so every later option moves up one index on the next
                                // composition.
                                IconButton(
                                    { onRemoveOption(i) },
                                    Modifier.size(36.dp)
                                ) { Icon(Icons.Outlined.Close, null, tint = T.textMuted) }
                            }
                        }
                        // The new empty row appears only after the view model adds it to
                        // pollOptions and the state comes back.
                        TextButton(
                            { onAddOption() },
                            contentPadding = PaddingValues(horizontal = 4.dp, vertical = 0.dp)
                        ) {
                            Icon(
                                Icons.Outlined.Add,
                                null,
                                tint = T.accent,
                                modifier = Modifier
                                    .padding(end = 4.dp)
                                    .size(14.dp)
                            )
                            Text("Add option", color = T.accent, fontWeight = FontWeight.SemiBold)
                        }
                    }
                }
                // The error is a String rather than a nullable value, so it is hidden by checking
                // for blank text.
                if (composer.error.isNotBlank()) Text(
                    composer.error, color = T.danger, fontWeight = FontWeight.SemiBold
                )
            }
        },
        containerColor = T.surface,
    )
}

/* ─── Poll card ─────────────────────────────────────────────────────────── */

@Composable
fun PollCard(poll: AnnouncementPoll, onVote: (AnnouncementPollOption) -> Unit) {
    // Every option's votes are added up, and the total is clamped to at least 1 so the division
    // below never divides by zero. With votes 3 and 1 the total is 4; with no votes at all the
    // total becomes 1 and every bar is 0.
    val total = poll.options.sumOf { it.votes }.coerceAtLeast(1)
    Column(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White.copy(alpha = 0.05f))
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // A blank question falls back to the word "Poll", so the card always has a heading.
        Text(
            poll.question.ifBlank { "Poll" },
            color = T.text,
            fontWeight = FontWeight.Bold
        )
        // An option counts as mine when its id equals poll.myOptionId; that option gets the accent
        // background and bar.
        poll.options.forEach { opt ->
            val mine = poll.myOptionId == opt.id
            // This is the option's share of all votes, from 0 to 1: with votes 3 and 1, the bars
            // fill to 0.75 and 0.25.
            val frac = opt.votes.toFloat() / total
            // The whole option block is the tap target and passes the option to onVote. These
            // callbacks do not check whether the user has already voted.
            Column(
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(10.dp))
                    .background(
                        if (mine) T.accent.copy(alpha = 0.14f) else Color.White.copy(alpha = 0.04f)
                    )
                    .clickable { onVote(opt) }
                    .padding(10.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        opt.text,
                        modifier = Modifier.weight(1f),
                        color = T.text,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )
                    Text(
                        "${opt.votes}",
                        fontSize = 12.sp,
                        color = T.textMuted
                    )
                }
                // The progress is given as a lambda reading frac, and the 99dp corner radius
                // rounds the ends of the 5dp bar completely.
                LinearProgressIndicator(
                    progress = { frac },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(5.dp)
                        .clip(RoundedCornerShape(99.dp)),
                    color = if (mine) T.accent else T.textMuted,
                    trackColor = Color.White.copy(alpha = 0.08f)
                )
            }
        }
    }
}

/* ─── Announcements screen ──────────────────────────────────────────────── */

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ComposerScreen(screenModel: AnnouncementsViewModel, onBack: () -> Unit) {
    // Every change in the view model's uiState recomposes this screen, including the composer
    // dialog and the list.
    val state by screenModel.uiState.collectAsState()
    val uriHandler = LocalUriHandler.current
    // The picker's result is handed straight to the view model's uploadImage.
    val pickImage = rememberImagePicker(false, onResult = screenModel::uploadImage)
    // Keyed on Unit, the refresh runs once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { screenModel.refresh() }
    // The composer state lives in the view model, which can outlive this screen. Closing it on
    // dispose means a dialog left open does not show again the next time the screen appears.
    DisposableEffect(Unit) {
        onDispose { screenModel.dismissComposer() }
    }
    // The effect is keyed on the toast value, so every new toast starts it again: it shows as a toast
    // and is cleared at once.
    val context = LocalContext.current
    state.toast?.let { toast ->
        LaunchedEffect(toast) { Toast.makeText(context, toast, Toast.LENGTH_SHORT).show(); screenModel.clearToast() }
    }

    // The arguments are positional and must follow AnnouncementSheet's parameter order. Several of
    // its parameters are () -> Unit, so swapping two of them (dismiss and pick image, for example)
    // would still compile but wire up the wrong action.
    if (state.composer.open) {
        AnnouncementSheet(
            state.composer,
            state.composer.publishNow,
            screenModel::dismissComposer,
            screenModel::updateComposer,
            pickImage,
            screenModel::addPollOption,
            screenModel::removePollOption,
            screenModel::updatePollOption,
            screenModel::saveAnnouncement,
        )
    }

    // The Scaffold's inner padding p is applied to the list below, so the first card starts
    // beneath the top bar rather than under it.
    Scaffold(
        topBar = {
            TopAppBar(
                {
                    // The title uses the theme's text colour on a bar whose container colour is
                    // the screen background, so the bar blends into the page.
                    Text(
                        "Announcements",
                        fontWeight = FontWeight.ExtraBold,
                        color = T.text
                    )
                },
                navigationIcon = {
                    IconButton(onBack) {
                        Icon(Icons.AutoMirrored.Outlined.ArrowBack, null, tint = T.text)
                    }
                },
                actions = {
                    // staff only, as the first commit's top bar (SyncListSlots 1): the server takes announcements from staff alone
                    if (state.isStaff) IconButton({ screenModel.openComposer() }) {
                        // The add icon calls openComposer; the dialog itself appears once the
                        // composer state reports open.
                        Icon(Icons.Outlined.Add, null, tint = T.accent)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = T.background),
            )
        },
        containerColor = T.background,
    ) { p ->
        LazyColumn(
            Modifier
                .fillMaxSize()
                .padding(p),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // a load that failed (the server out of reach, a refused session) says why
            state.error?.let { error -> item { Text(error, color = T.danger) } }
            // The items have no key, so the list tracks them by position. Tapping a card opens it
            // for editing through editAnnouncement, and tapping its image opens the URL through
            // the platform's URI handler.
            items(state.announcements) { announcement ->
                AnnouncementCard(
                    announcement,
                    onClick = { screenModel.editAnnouncement(announcement) },
                    onMediaClick = { url -> uriHandler.openUri(url) },
                    onVote = { option -> screenModel.vote(announcement, option) },
                    onUpvote = { screenModel.upvote(announcement) },
                )
            }
            // The list's foot (the first commit's SyncListSlots 0): while older announcements remain, the next page.
            if (state.hasMore) item {
                // The same button is shown during a load; only its label changes, to "Loading…",
                // while state.isLoading is true.
                TextButton(screenModel::loadMore, Modifier.fillMaxWidth()) { Text(if (state.isLoading) "Loading…" else "Load more", color = T.accent) }
            }
        }
    }
}

/**
 * Renders announcement bodies line by line: headers, quotes, bullets,
 * numbered lines and inline bold/italic/code.
 */
@Composable
fun MarkdownText(text: String) {
    // Each source line becomes its own Text or Spacer, spaced 5dp apart, so markdown spanning
    // several lines (such as a code block) is not combined.
    Column(verticalArrangement = Arrangement.spacedBy(5.dp)) {
        // CRLF endings are turned into LF before the split. Each line is then trimmed, so
        // indentation is dropped: "   - item" still counts as a bullet.
        text.replace("\r\n", "\n").split("\n").forEach { raw ->
            val line = raw.trim()
            when {
                // A blank line adds a 4dp spacer on top of the column's 5dp spacing, which
                // separates paragraphs.
                line.isBlank() -> Spacer(Modifier.height(4.dp))
                // "### " is tested first, though the prefixes cannot overlap: "### x" does not
                // start with "## ", because its third character is '#'. Header sizes are 16, 18
                // and 20sp for levels 3, 2 and 1.
                line.startsWith("### ") -> Text(buildAnnouncementMarkdown(line.removePrefix("### ")), color = T.text, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                line.startsWith("## ") -> Text(buildAnnouncementMarkdown(line.removePrefix("## ")), color = T.text, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                line.startsWith("# ") -> Text(buildAnnouncementMarkdown(line.removePrefix("# ")), color = T.text, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                // Quotes lose their "> " prefix, are drawn inside a rounded accent outline, and
                // still get inline formatting.
                line.startsWith("> ") -> Text(buildAnnouncementMarkdown(line.removePrefix("> ")), modifier = Modifier.border(2.dp, T.accent.copy(alpha = 0.45f), RoundedCornerShape(4.dp)).padding(horizontal = 10.dp, vertical = 6.dp), color = T.textMuted, fontStyle = FontStyle.Italic)
                // drop(2) removes the marker and its space, and the rest is shown as plain text
                // without inline parsing; "- **a**" is drawn as "• **a**". Because this check
                // comes before the paragraph case, a line such as "* note" becomes a bullet rather
                // than italic.
                line.startsWith("- ") || line.startsWith("* ") -> Text("• ${line.drop(2)}", color = T.text, lineHeight = 20.sp)
                // A line like "2. Step" matches the anchored pattern and is shown whole, number
                // included, without inline parsing; "2.Step" has no whitespace after the dot, so
                // it falls through to the paragraph case.
                Pattern.compile("^\\d+\\.\\s+").matcher(line).find() -> Text(line, color = T.text, lineHeight = 20.sp)
                else -> Text(buildAnnouncementMarkdown(line), color = T.text, lineHeight = 20.sp)
            }
        }
    }
}

/** Inline markdown → AnnotatedString (bold, italic, inline code). */
fun buildAnnouncementMarkdown(text: String): AnnotatedString = buildAnnotatedString {
    // i is the scan position. Each pass adds the plain text before the nearest marker, then either
    // a styled span or the unmatched marker written out literally.
    var i = 0
    while (i < text.length) {
        // The three searches all start at i, so each pass finds the nearest bold, italic and code
        // marker that is still ahead.
        val bold = text.indexOf("**", i)
        // A single '*' opens italic only when it is not the start of "**"
        val italic = text.indexOf("*", i).takeIf { it >= 0 && text.getOrNull(it + 1) != '*' } ?: -1
        val code = text.indexOf("`", i)
        // The earliest marker wins. The three positions can never be equal, because italic is set
        // to -1 whenever its '*' starts a "**".
        val markers = listOf(bold, italic, code).filter { it >= 0 }
        val next = markers.minOrNull()
        // With no markers left, the rest of the text is appended unstyled and the loop ends.
        if (next == null) { append(text.substring(i)); break }
        // The plain text between the cursor and the marker is copied over before the marker is
        // handled.
        if (next > i) append(text.substring(i, next))
        when (next) {
            // For "a **b** c": bold is 2, so "a " is appended. The closing "**" is found at 5, "b"
            // is styled bold, and i becomes 7; the next pass finds no markers and appends " c". An
            // unclosed "**" is written out literally, and scanning continues after it.
            bold -> {
                val end = text.indexOf("**", next + 2)
                if (end > next) { val start = length; append(text.substring(next + 2, end)); addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, length); i = end + 2 } else { append("**"); i = next + 2 }
            }
            // The closing search takes the next '*', whichever it is. For "x *y* z", "y" is
            // italicised and i moves past the closing star; with no closing star, the lone '*' is
            // kept as text.
            italic -> {
                val end = text.indexOf("*", next + 1)
                if (end > next) { val start = length; append(text.substring(next + 1, end)); addStyle(SpanStyle(fontStyle = FontStyle.Italic), start, length); i = end + 1 } else { append("*"); i = next + 1 }
            }
            else -> {
                // Scanning starts again after the closing backtick, so the text inside code is
                // never parsed for other markers: "`a*b`" shows a*b in monospace on a faint
                // background. An unmatched backtick is appended as it is.
                val end = text.indexOf("`", next + 1)
                if (end > next) { val start = length; append(text.substring(next + 1, end)); addStyle(SpanStyle(fontFamily = FontFamily.Monospace, background = Color.White.copy(alpha = 0.1f)), start, length); i = end + 1 } else { append("`"); i = next + 1 }
            }
        }
    }
}
