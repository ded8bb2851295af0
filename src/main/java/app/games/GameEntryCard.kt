package app.games

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** One tile of the games hub: the game it opens (key), its name and a one-line blurb. */
data class GameEntry(val key: String, val title: String, val description: String)

/** The hub's games, in grid order. */
val gameEntries: List<GameEntry> = listOf(
    GameEntry("wheel", "Spin the Wheel", "One free spin every day"),
    GameEntry("coinflip", "Coin Flip", "Heads or tails for Berries"),
    GameEntry("crash", "Crash", "Cash out before it crashes"),
    GameEntry("mines", "Mines", "Reveal tiles, dodge the mines"),
    GameEntry("higher-lower", "Higher or Lower", "Which show scores higher?"),
    GameEntry("trivia", "Trivia", "Anime questions for Berries"),
    GameEntry("anime-guess", "Guess the Anime", "Name the show, hints cost extra"),
)

/** A hub tile; tapping it opens the game. */
@Composable
fun GameEntryCard(entry: GameEntry, modifier: Modifier, onClick: () -> Unit) {
    Card(onClick = onClick, modifier = modifier) {
        Column(Modifier.padding(12.dp)) {
            Text(entry.title, style = MaterialTheme.typography.titleSmall)
            Text(entry.description, style = MaterialTheme.typography.bodySmall)
        }
    }
}
