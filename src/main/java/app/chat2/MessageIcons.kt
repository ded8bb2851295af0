package app.chat2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BookmarkAdd
import androidx.compose.material.icons.filled.BookmarkRemove
import androidx.compose.material3.Badge
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.ThemeColors
import androidx.compose.ui.unit.sp
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import com.gallavex.belvirel.data.models.ChatMemberProfile
import com.gallavex.belvirel.data.models.ChatProfileLibraryItem
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import app.theme.T
import coil3.compose.AsyncImage

/**
 * The list pieces of a profile's lists (watch activity, watchlist) that the R8-merged lambdas call:
 * the message a list shows when it has nothing to list, and the stand-in row it shows while loading.
 */
object MessageIcons {
    /** A list item that tells why the list is empty ([text]). */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun emptyMessage(text: String, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            Box(Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) {
                Text(text, color = Color(ThemeColors.secondaryText().toULong()), textAlign = TextAlign.Center)
            }
        }
        (body as (Composer, Int) -> Unit)(composer, changed and 1)
    }

    /** An empty row in place of a list item while the list loads. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun placeholderItem(changed: Int, composer: Composer) {
        val body: @Composable () -> Unit = {
            Box(
                Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp).height(64.dp)
                    .background(Color(ThemeColors.secondaryText().toULong()).copy(alpha = 0.12f), RoundedCornerShape(12.dp))
            )
        }
        (body as (Composer, Int) -> Unit)(composer, changed and 1)
    }

    /** A room event as a centred muted line: [text] and the time it runs from [sinceMillis] until [untilMillis] (epoch millis; an end before the start shows none). */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun roomEvent(text: String, sinceMillis: Long, untilMillis: Long, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            fun time(millis: Long) = timeFormat.format(Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()))
            val window = if (untilMillis > sinceMillis) "${time(sinceMillis)} – ${time(untilMillis)}" else time(sinceMillis)
            Text("$text · $window", Modifier.fillMaxWidth().padding(8.dp, 4.dp), color = Color(ThemeColors.secondaryText().toULong()), fontSize = 12.sp, textAlign = TextAlign.Center)
        }
        (body as (Composer, Int) -> Unit)(composer, changed and 1)
    }

    private val timeFormat = DateTimeFormatter.ofPattern("HH:mm")

    /** A message with its icon: [title] and [subtitle] centred under an info icon (ComposeAction kind 1 restarts it). */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun showMessageIcon(changed: Int, composer: Composer, title: String, subtitle: String, modifier: Modifier) {
        val body: @Composable () -> Unit = {
            androidx.compose.foundation.layout.Column(modifier.padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                androidx.compose.material3.Icon(androidx.compose.material.icons.Icons.Filled.Info, contentDescription = null,
                    tint = Color(ThemeColors.secondaryText().toULong()))
                Text(title, textAlign = TextAlign.Center)
                Text(subtitle, color = Color(ThemeColors.secondaryText().toULong()), textAlign = TextAlign.Center)
            }
        }
        (body as (Composer, Int) -> Unit)(composer, changed and 1)
    }

    /** A member profile's watchlist marks (WatchlistHandler kinds 0 to 3): add, remove, and the badge with how many titles it holds. */
    @JvmStatic
    fun watchlistAdd(profile: ChatMemberProfile, composer: Composer, changed: Int) = mark(Icons.Default.BookmarkAdd, composer, changed)

    @JvmStatic
    fun watchlistRemove(profile: ChatMemberProfile, composer: Composer, changed: Int) = mark(Icons.Default.BookmarkRemove, composer, changed)

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun watchlistBadge(profile: ChatMemberProfile, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { Badge { Text("${profile.watchlist.size}") } }
        (body as (Composer, Int) -> Unit)(composer, changed and 1)
    }

    /** A member profile's watch-history entry (ai.chat.ListItemContent kind 2): cover, title and subtitle; a tap runs [onClick]. */
    @JvmStatic
    fun itemIcon(item: ChatProfileLibraryItem, onClick: () -> Unit, composer: Composer, changed: Int) =
        weightedItemIcon(item, onClick, Modifier.fillMaxWidth(), composer, changed)

    /** The watch-history entry under the name LambdaInvoker 22 restarts: [itemIcon]. */
    @JvmStatic
    fun libraryItem(item: ChatProfileLibraryItem, onClick: () -> Unit, composer: Composer, changed: Int) = itemIcon(item, onClick, composer, changed)

    /** The weighted entry under the name app.anime.ui.ComposeLambda restarts: [weightedItemIcon]. */
    @JvmStatic
    fun LibraryItem(item: ChatProfileLibraryItem, onClick: () -> Unit, modifier: Modifier, composer: Composer, changed: Int) =
        weightedItemIcon(item, onClick, modifier, composer, changed)

    /** The same entry in [modifier] (ListItemContent kind 1 lays the watchlist out two a row, each weighted). */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun weightedItemIcon(item: ChatProfileLibraryItem, onClick: () -> Unit, modifier: Modifier, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            Row(modifier.clickable(onClick = onClick).padding(4.dp), horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
                AsyncImage(item.imageUrl, item.title, Modifier.size(48.dp, 68.dp).clip(RoundedCornerShape(8.dp)), contentScale = ContentScale.Crop)
                Column(Modifier.weight(1f)) {
                    Text(item.title.ifBlank { item.animeId }, color = T.text, fontSize = 14.sp, maxLines = 2)
                    item.subtitle?.takeIf(String::isNotBlank)?.let { Text(it, color = T.textMuted, fontSize = 12.sp, maxLines = 1) }
                }
            }
        }
        (body as (Composer, Int) -> Unit)(composer, changed and 1)
    }

    @Suppress("UNCHECKED_CAST")
    private fun mark(icon: ImageVector, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { Icon(icon, contentDescription = null) }
        (body as (Composer, Int) -> Unit)(composer, changed and 1)
    }
}
