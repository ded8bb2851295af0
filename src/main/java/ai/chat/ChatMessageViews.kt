/*
 * Draws the AI chat's messages in Compose: MessageBubble places a message by role, shows the
 * user's text plainly and the assistant's through Markdown, and adds an AnimeCard when the message
 * has one. Every link and Watch tap ends in the same click callback. ChatMessageViews lets callers
 * that hold a Composer and changed flags reach both composables: it looks up the top-level
 * functions of ai.chat.ChatMessageViewsKt by name and parameter types through Jvm and calls them
 * with a null receiver, as static methods.
 */
package ai.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.gallavex.belvirel.data.models.AiChatAnimeCard
import com.gallavex.belvirel.data.models.AiChatUiMessage
import joins.ui.Jvm

/**
 * One message of the AI chat: the user's on the right as plain text, the assistant's on the left drawn
 * as markdown (its anime links go to [onAnimeClick]), followed by the anime card it recommends, if any.
 */
@Composable
fun MessageBubble(message: AiChatUiMessage, onAnimeClick: (String) -> Any?) {
    // Only the exact role "user" counts as the user's; any other role, including an unexpected
    // one, is drawn as an assistant reply.
    val mine = message.role == "user"
    Row(Modifier.fillMaxWidth(), horizontalArrangement = if (mine) Arrangement.End else Arrangement.Start) {
        // The clip comes before the background, so the fill follows the 14dp corners; the padding
        // comes last, so it sits inside the coloured area; the width cap keeps a bubble at most
        // 320dp wide.
        Column(
            Modifier.widthIn(max = 320.dp).clip(RoundedCornerShape(14.dp))
                .background(if (mine) quoteBarColor else quoteBackgroundColor).padding(10.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // User text is not parsed, so markdown the user types shows literally.
            if (mine) Text(message.content, color = linkColor, fontSize = 14.sp, lineHeight = 20.sp)
            else Markdown(message.content, { onAnimeClick(it) })
            // The Watch tap sends the card's animeId to the callback that markdown links also use.
            message.anime?.let { card -> AnimeCard(card) { onAnimeClick(card.animeId) } }
        }
    }
}

/** A recommended anime: poster, title, format / year / episodes / score, and a Watch button. */
@Composable
fun AnimeCard(card: AiChatAnimeCard, onClick: () -> Any?) {
    Row(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(10.dp)).background(codeBackgroundColor).padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AsyncImage(card.imageUrl, card.title, Modifier.size(56.dp, 80.dp).clip(RoundedCornerShape(6.dp)), contentScale = ContentScale.Crop)
        // weight(1f) gives this column the width that the poster and the Watch button leave, so a
        // long title wraps within two lines instead of pushing the button off.
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(card.title, color = linkColor, fontSize = 14.sp, fontWeight = FontWeight.Bold, maxLines = 2)
            // Missing fields drop out: for example, format "TV", no year, epCount 12 and no score
            // give "TV · 12 eps".
            val meta = listOfNotNull(card.format, card.seasonYear?.toString(), card.epCount?.let { "$it eps" }, card.score?.let { "★ $it" })
            if (meta.isNotEmpty()) Text(meta.joinToString(" · "), color = listNumberColor, fontSize = 12.sp)
        }
        // clickable comes before padding, so taps anywhere on the padded pill count.
        Text(
            "Watch",
            Modifier.clip(RoundedCornerShape(8.dp)).background(Color(0xFF9B59B6)).clickable { onClick() }
                .padding(horizontal = 12.dp, vertical = 6.dp),
            color = Color.White, fontSize = 13.sp, fontWeight = FontWeight.Bold,
        )
    }
}

/** The message views under the name the chat list's item lambda calls, Composer passed by hand. */
object ChatMessageViews {
    /**
     * The class is loaded once, on the first call of either method.
     */
    private val file: Class<*> by lazy { Jvm.cls("ai.chat.ChatMessageViewsKt") }

    @JvmStatic
    fun messageItem(message: AiChatUiMessage, onAction: (String) -> Any?, composer: Composer, changed: Int) {
        // The parameter types must match MessageBubble's signature plus the trailing Composer and
        // primitive int; the method is looked up again on every call.
        Jvm.call(Jvm.method(file, "MessageBubble", AiChatUiMessage::class.java, Function1::class.java, Composer::class.java,
            Int::class.javaPrimitiveType!!), null, message, onAction, composer, changed)
    }

    @JvmStatic
    fun animeCard(card: AiChatAnimeCard, onClick: () -> Any?, composer: Composer, changed: Int) {
        // This is the same lookup for AnimeCard, whose click parameter is a Function0.
        Jvm.call(Jvm.method(file, "AnimeCard", AiChatAnimeCard::class.java, Function0::class.java, Composer::class.java,
            Int::class.javaPrimitiveType!!), null, card, onClick, composer, changed)
    }
}
