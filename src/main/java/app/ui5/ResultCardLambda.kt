/*
 * Renders one of two small Compose pieces, chosen by the integer kind given at construction: a
 * result row for an ExtensionMedia, or a cash-out label for the crash game. The single data value
 * is cast by kind each time the lambda is invoked, so the caller must pass the matching type, and
 * a mismatch throws ClassCastException. matchScore serves both branches: as a fraction shown as a
 * percentage, or as a multiplier on the bet.
 */
package app.ui5

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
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
import app.extensions.ExtensionMedia
import app.games.CrashGameState
import coil3.compose.AsyncImage

/**
 * Kinds 0 and 1 draw the content of a card for a matched title (poster, title and match
 * percentage); any other kind draws the "Cash Out" button label of the crash game.
 */
class ResultCardLambda(
    private val data: Any,
    private val matchScore: Double,
    private val kind: Int,
) : Function3<ColumnScope, Composer, Int, Unit> {

    /** The card's content as Compose calls it (ResultsContent hands this object to the card). */
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { this() }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    @Composable
    operator fun invoke() = when (kind) {
        0 -> renderCard(data as ExtensionMedia)
        1 -> renderCard(data as ExtensionMedia)
        else -> {
            // The amount is bet times matchScore, truncated toward zero by toInt; for example, bet
            // 50 with score 1.8 gives 90, and with score 1.99 gives 99.
            val crash = data as CrashGameState
            Text(
                text = "Cash Out ฿${(crash.bet * matchScore).toInt()}",
                color = Color.White,
                fontWeight = FontWeight.Bold,
            )
        }
    }

    @Composable
    private fun renderCard(m: ExtensionMedia) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val poster = m.thumbnailUrl
            // When thumbnailUrl is null the image slot is left out entirely rather than left blank,
            // so the text column starts at the row's padding.
            if (poster != null) {
                AsyncImage(
                    model = poster,
                    contentDescription = null,
                    modifier = Modifier.size(46.dp, 64.dp).clip(RoundedCornerShape(4.dp)),
                    contentScale = ContentScale.Crop,
                )
            }
            // Weight 1 lets the text column take all the width left after the fixed 46 by 64 dp
            // poster and the 10 dp gap.
            Column(modifier = Modifier.weight(1f)) {
                Text(text = m.title, fontWeight = FontWeight.SemiBold)
                // The percentage is truncated, so 0.876 shows "87% match", and a score above 1
                // shows more than 100.
                Text(
                    text = "${(matchScore * 100).toInt()}% match",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}
