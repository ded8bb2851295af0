/*
 * Draws one of three level-progress views chosen by kind: a compact level label, a list of level
 * perks, or a roadmap of ranks. Both lists compare currentLevel with each entry's required level,
 * and that one reached flag drives the badge, colours, font weights and trailing mark of the row.
 * Entries come from the shared levelPerks and ranks collections, and the scope passed to Content
 * is not used.
 */
package app.games

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.settings.PerkAccentColor
import app.settings.PerkLockedColor
import app.settings.PerkUnlockedColor
import app.settings.levelPerks
import app.theme.ThemeTokens as ColorTokens
import app.ui3.RankBadge
import app.ui3.TierResolver
import app.ui3.ranks

private class RoadmapContent(
    private val kind: Int,
    private val currentLevel: Int
) {
    @Composable
    fun Content(scope: Any) {
        // Kind 0 gives the label and 1 gives the perks list; any other value, including a negative
        // one, gives the rank roadmap.
        when (kind) {
            0 -> OutlinedButtonContent()
            1 -> UnlocksAndPerks()
            else -> RankRoadmap()
        }
    }

    @Composable
    private fun OutlinedButtonContent() {
        // Shows the current level after a fixed symbol prefix in small white text, so level 7
        // renders as that symbol followed by 7.
        Text(
            text  = "฿$currentLevel",
            color = Color.White,
            fontSize = 12. sp
        )
    }

    @Composable
    private fun UnlocksAndPerks() {
        Column(Modifier.padding(24.dp)) {
            Text(
                    text = "Unlocks & Perks",
                    color = ColorTokens.textPrimary(),
                    fontSize = 18. sp,
                    fontWeight = FontWeight.Bold
            )
            Spacer(Modifier.height(16.dp))
            // Perks are shown in the order levelPerks holds them; nothing here sorts them.
            for (perk in levelPerks) {
                // A perk counts as reached when the level equals or passes its requirement: at
                // level 20, a perk needing 20 is reached and one needing 25 is not.
                val reached = currentLevel >= perk.requiredLevel
                Row(
                    Modifier.fillMaxWidth().padding(vertical = 6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Round badge: a check once reached, otherwise the required level
                    Box(
                        Modifier.size(32.dp)
                            .clip(CircleShape)
                            .background(if (reached) PerkAccentColor.copy(alpha = 0.2f) else PerkLockedColor),
                        contentAlignment = Alignment.Center
                    ) {
                        if (reached) {
                            Text(
                                text = "✓",
                                color = PerkAccentColor,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold
                            )
                        } else {
                            // Locked perks show the level they need inside the locked-colour
                            // circle, so a perk at level 25 shows 25.
                            Text(
                                text = perk.requiredLevel.toString(),
                                color = ColorTokens.textSecondary(),
                                fontSize = 11.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    }
                    Spacer(Modifier.width(12.dp))
                    // Weight 1 lets the text column take the width left after the 32dp badge and
                    // the 12dp gap, so long text wraps instead of pushing the row wider.
                    Column(Modifier.weight(1f)) {
                        Text(
                                text = "Level ${perk.requiredLevel}",
                                color = if (reached) PerkUnlockedColor else ColorTokens.textSecondary(),
                                fontSize = 11. sp,
                                fontWeight = if (reached) FontWeight.SemiBold else FontWeight.Normal
                        )
                        // Unreached titles are drawn in the secondary colour at alpha 0.6.
                        Text(
                                text = perk.title,
                                color = if (reached) ColorTokens.textPrimary() else ColorTokens.textSecondary().copy(alpha = 0.6f),
                                fontSize = 14. sp,
                                fontWeight = FontWeight.Medium
                        )
                        // Descriptions stay at alpha 0.5 whether or not the perk is reached.
                        Text(
                                text = perk.description,
                                color = ColorTokens.textSecondary().copy(alpha = 0.5f),
                                fontSize = 11. sp
                        )
                    }
                }
            }
        }
    }

    @Composable
    private fun RankRoadmap() {
        Column(Modifier.padding(24.dp)) {
            Text(
                    text = "Rank Roadmap",
                    color = ColorTokens.textPrimary(),
                    fontSize = 18. sp,
                    fontWeight = FontWeight.Bold
            )
            Spacer(Modifier.height(6.dp))
            // These tier ranges are fixed text, separate from the ranks entries listed below.
            Text(
                    text = "Bronze 1–19 · Silver 20–39 · Gold 40–49 · Diamond 50+",
                    color = ColorTokens.textSecondary(),
                    fontSize = 12. sp
            )
            Spacer(Modifier.height(16.dp))
            // Ranks are sorted by ascending level before display, so the roadmap reads from lowest
            // to highest whatever order ranks has; each rank is reduced to a level and name pair
            // for destructuring.
            for ((required, name) in ranks. sortedBy { it. level }. map { Pair(it.level, it.name) }) {
                val reached = currentLevel >= required
                // The badge tier comes from the rank's own required level, not the player's level,
                // so locked ranks still show their own tier.
                val tier    = TierResolver.forLevel(required)
                Row(
                    Modifier.fillMaxWidth().padding(vertical = 6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The badge is compact and unlabelled because the rank name is printed beside
                    // it.
                    RankBadge(
                        level = required,
                        tier = tier,
                        showLabel = false,
                        compact = true
                    )
                    Spacer(Modifier.width(10.dp))
                    Column(Modifier.weight(1f)) {
                        Text(
                                text = name,
                                color = if (reached) ColorTokens.textPrimary() else ColorTokens.textSecondary(),
                                fontSize = 14. sp,
                                fontWeight = if (reached) FontWeight.SemiBold else FontWeight.Normal
                        )
                        Text(
                                text = "Unlocks at level $required",
                                color = ColorTokens.textSecondary(),
                                fontSize = 11. sp
                        )
                    }
                    // Reached ranks end with a check and ranks still ahead end with a dot, so at
                    // level 40 a rank at 50 shows a dot.
                    Text(
                            text = if (reached) "✓" else "·",
                            color = if (reached) PerkUnlockedColor else ColorTokens.textSecondary(),
                            fontSize = 14. sp,
                            fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }
}
