/*
 * Draws the chat from the model's UI state on each composition: a lazy list of past messages plus
 * a live bubble for the streaming answer, an error line, and an input row. Typed text lives only
 * in this composable until sent, when it goes to sendMessage and is cleared. An effect keeps the
 * list scrolled to its newest item as messages arrive and streamed text grows.
 */
package chat

import ai.chat.AiChatViewModel
import ai.chat.Markdown
import ai.chat.ListItemContent
import ai.chat.MessageButtonContent
import ai.chat.listNumberColor
import ai.chat.quoteBackgroundColor
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.T

/**
 * The AI chat: the conversation (the assistant's answers drawn as markdown, the answer being streamed
 * below them), its error, and the question field; anime links and cards open [onOpenAnime].
 */
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AiChatScreen(viewModel: AiChatViewModel, onBack: () -> Unit, onOpenAnime: (String) -> Unit) {
    // Read on each composition, so every change to the model's state redraws the screen.
    val state = viewModel.getUiState()
    // Held with remember, so the draft survives recomposition but not leaving the composition.
    var input by remember { mutableStateOf("") }
    val listState = rememberLazyListState()
    // Keyed on the message count and the streamed text length, so the effect restarts after every
    // new message and every streamed chunk.
    LaunchedEffect(state.messages.size, state.streamingText.length) {
        // Counts the streaming bubble as an extra item: three messages while streaming give index
        // 3, the bubble; without streaming, index 2. With no messages and nothing streaming this
        // is -1 and nothing scrolls.
        val last = state.messages.size + (if (state.streaming) 1 else 0) - 1
        if (last >= 0) listState.scrollToItem(last)
    }
    Scaffold(
        topBar = {
            TopAppBar(
                { Text("AI Chat", fontWeight = FontWeight.ExtraBold, color = T.text) },
                navigationIcon = { IconButton(onBack) { Icon(Icons.AutoMirrored.Outlined.ArrowBack, null, tint = T.text) } },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = T.background),
            )
        },
        containerColor = T.background,
    ) { p ->
        Column(Modifier.fillMaxSize().padding(p)) {
            // The weight lets the list take whatever height the error line and input row leave.
            LazyColumn(
                Modifier.weight(1f).fillMaxWidth(),
                state = listState,
                contentPadding = PaddingValues(12.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // Shown only when nothing else is listed, so it never shifts the indices the
                // scroll effect computes.
                if (state.messages.isEmpty() && !state.streaming) item {
                    Text("Ask for an anime to watch.", color = listNumberColor, fontSize = 14.sp)
                }
                // Each message as the first commit's chat list draws it (ListItemContent kind 0: the message's bubble, its anime links and card to onOpenAnime).
                items(state.messages.size, key = { state.messages[it].id }) {
                    (ListItemContent(state.messages, onOpenAnime, 0) as (Any?, Int, Composer, Int) -> Any?)(this, it, currentComposer, 0)
                }
                // Placed after all messages, matching the extra index the scroll effect adds while
                // streaming.
                if (state.streaming) item {
                    Column(
                        Modifier.widthIn(max = 320.dp).clip(RoundedCornerShape(14.dp)).background(quoteBackgroundColor).padding(10.dp)
                    ) {
                        // Until the first chunk arrives an ellipsis stands in; after that the
                        // partial text is re-parsed as markdown on each growth.
                        if (state.streamingText.isEmpty()) Text("…", color = listNumberColor)
                        else Markdown(state.streamingText, onOpenAnime)
                    }
                }
            }
            // Appears between the list and the input row only while the state carries an error.
            state.error?.let { Text(it, Modifier.padding(horizontal = 12.dp), color = T.danger, fontSize = 13.sp) }
            Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                // The field grows to four lines, then scrolls inside itself.
                OutlinedTextField(
                    input, { input = it }, Modifier.weight(1f).testTag("ai-chat-input"),
                    placeholder = { Text("Message", color = listNumberColor) }, maxLines = 4, shape = RoundedCornerShape(14.dp),
                )
                // Sends the text as typed and then clears it; disabled for blank input and while
                // an answer streams, so only one question runs at a time.
                IconButton(
                    { viewModel.sendMessage(input); input = "" },
                    Modifier.testTag("ai-chat-send"),
                    enabled = input.isNotBlank() && !state.streaming,
                ) {
                    // The first commit's send button content: the send icon (muted for a blank question), a spinner while an answer streams.
                    val content = remember(state.streaming, input) { MessageButtonContent(!state.streaming, input) as (Composer, Int) -> Unit }
                    // Remembered on the streaming flag and the input, so the content is rebuilt
                    // only when either changes, then run with the current composer and zero
                    // changed flags.
                    content(currentComposer, 0)
                }
            }
        }
    }
}
