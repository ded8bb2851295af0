/*
 * Renders the level section of the settings screen as a column of Compose cards, built from a
 * SettingsUiState and a set of callbacks. LevelScreen reads the profile, the claim message, the
 * leaderboard and the name-color flags from the state and passes them to the card composables.
 * Those cards also read the file-level reward, preset and XP-source lists. Nothing here holds
 * state of its own: user actions leave through the callbacks, and the claim banner is cleared by
 * calling onClearClaimResult after a delay. LevelRewards must stay in ascending level order,
 * because the next-reward card takes the first entry above the user's level.
 */
@file:JvmName("LevelUiKt")

package app.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ThemeTokens as ColorTokens
import app.ui3.TierResolver
import app.ui3.rankTitle
import com.gallavex.belvirel.data.models.UserProfile
import kotlinx.coroutines.delay

/**
 * Accent colors shared by the cards: purple for the spinner and the claim banner, green for
 * reached reward levels, and gold for the next reward and for the user's own leaderboard row.
 */
val LevelPurple: Color = Color(0xFFBF80FF)
val LevelGreen: Color = Color(0xFF4ADE80)
val LevelGold: Color = Color(0xFFFFD54F)
val LevelDarkGray: Color = Color(0xFF2A2A2A)
/**
 * Each triple is destructured as (emoji, title, detail) by XpSourcesCard. The XP amounts are
 * display text only, and nothing here computes XP from them.
 */
val XpSources: List<Triple<String, String, String>> = listOf(Triple("\uD83D\uDCAC", "Chat Message", "+10 XP  \u00b7  per message"), Triple("\uD83D\uDCFA", "Watch Episode", "+75 XP  \u00b7  once per episode"), Triple("\uD83D\uDCC6", "Daily Login", "+15 XP  \u00b7  once per day"), Triple("\uD83C\uDFAE", "Game Win", "+10 XP  \u00b7  per win"), Triple("\uD83D\uDCCB", "Add Watchlist", "+5 XP  \u00b7  once per anime"))
/**
 * LevelRewardsCard counts a reward as reached when the user's level is at least its level, so
 * level 10 marks the 3, 5 and 10 entries green. NextRewardCard relies on the ascending order of
 * this list.
 */
val LevelRewards: List<LevelReward> = listOf(LevelReward(3, "Custom Name Color", "Unlock color presets"), LevelReward(5, "50 Berries", "Bonus reward"), LevelReward(10, "Chat Image Upload", "Send images in community chat"), LevelReward(20, "Free Name Color", "Unlimited color picker"), LevelReward(35, "200 Berries + Frame", "Rare cosmetic"), LevelReward(40, "Reduced Cooldown", "15s chat cooldown (legacy)"), LevelReward(45, "Animated Glow", "Profile effect"), LevelReward(50, "Legendary Frame", "Veteran badge"))
/**
 * Each entry must be a string that android.graphics.Color.parseColor accepts, because
 * NameColorCard parses it while composing. A string it rejects makes parseColor throw at that
 * point.
 */
val NameColorPresets: List<String> = listOf("#E50914", "#6C4AB6", "#3B82F6", "#10B981", "#F59E0B", "#EC4899", "#14B8A6", "#8B5CF6", "#F97316", "#06B6D4")

/**
 * Shows one XpSourceRow for each XpSources entry, in list order.
 */
@Composable
fun XpSourcesCard() {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = ColorTokens.cardBackground)
    ) {
        Column(Modifier.padding(16.dp)) {
            XpSources.forEach { (emoji, title, detail) ->
                XpSourceRow(emoji, title, detail)
            }
        }
    }
}

/**
 * Shows a spinner while isLoading is true, otherwise one line per entry. The rank number comes
 * from the entry's position in the list, not from any field, so the first entry reads "#1". An
 * empty list that is not loading gives an empty card.
 */
@Composable
fun LeaderboardCard(
    entries: List<UserProfile>,
    isLoading: Boolean,
    currentUserId: String?
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = ColorTokens.cardBackground)
    ) {
        Column(Modifier.padding(16.dp)) {
            if (isLoading) {
                CircularProgressIndicator(color = LevelPurple)
            } else {
                // Entries are drawn in the order given, so any sorting must happen before the list
                // reaches this card.
                entries.forEachIndexed { index, entry ->
                    // The signed-in user's own entry is highlighted
                    val isCurrentUser = entry.id == currentUserId
                    Text(
                        "#${index + 1}  Level ${entry.level}",
                        color = if (isCurrentUser) LevelGold else ColorTokens.textPrimary,
                        fontSize = 14.sp
                    )
                }
            }
        }
    }
}

/**
 * The title and tier are each resolved from the level together with a value stored on the profile.
 * How those two are weighed is decided by TierResolver.resolveTier and rankTitle, not here.
 */
@Composable
fun ProfileRankCard(profile: UserProfile) {
    val tier = TierResolver.resolveTier(profile.level, profile.rankTier)
    val title = rankTitle(profile.level, profile.rankTitle)
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = ColorTokens.cardBackground)
    ) {
        Column(Modifier.padding(16.dp)) {
            Text(title, color = ColorTokens.textPrimary, fontSize = 20.sp, fontWeight = FontWeight.Bold)
            Text("Level ${profile.level}  \u00b7  ${tier.name}", color = ColorTokens.textSecondary, fontSize = 14.sp)
        }
    }
}

/**
 * The header row with the refresh button is always drawn. Without a profile, only a login prompt
 * follows it. With a profile, the claim banner comes next, then the cards in a fixed order.
 */
@Composable
fun LevelScreen(
    uiState: SettingsUiState,
    onClearClaimResult: () -> Unit,
    onRefresh: () -> Unit,
    onNameColorSelected: (String) -> Unit,
    onNameColorReset: () -> Unit
) {
    val claimMessage = uiState.levelClaimMessage
    val profile = uiState.userProfile
    // Hides the claim banner again after a short while
    LaunchedEffect(claimMessage) {
        // The effect is keyed on claimMessage, so a new message cancels any pending delay and
        // restarts it. Each message therefore stays on screen a full 3000 ms before
        // onClearClaimResult runs. A null message starts no timer.
        if (uiState.levelClaimMessage != null) {
            delay(3000)
            onClearClaimResult()
        }
    }
    Column(modifier = Modifier.fillMaxWidth().padding(bottom = 24.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("Level", color = ColorTokens.textPrimary, fontSize = 28.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.weight(1f))
            IconButton(onClick = onRefresh) {
                Icon(Icons.Default.Refresh, contentDescription = "Refresh", tint = ColorTokens.textPrimary)
            }
        }
        if (profile == null) {
            Box(
                modifier = Modifier.fillMaxWidth().padding(top = 40.dp),
                contentAlignment = Alignment.Center
            ) {
                Text("Please log in to view your level", color = ColorTokens.textSecondary, fontSize = 14.sp)
            }
            // Column is inline, so this returns from LevelScreen itself. For a signed-out user,
            // neither the banner nor any card below is composed.
            return
        }
        // The banner shows above the cards only while a claim message is set. It goes away once
        // the effect above clears it through the callback.
        if (claimMessage != null) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 12.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(LevelPurple.copy(alpha = 0.15f))
                    .padding(14.dp)
            ) {
                Text(claimMessage, color = LevelPurple, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
            }
        }
        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
            ProfileRankCard(profile)
            NextRewardCard(profile.level)
            // The name color card appears from level 3 on. From level 20, hasFreePicker is true,
            // which changes the heading to "Free Name Color". For example, level 12 shows the card
            // under "Custom Name Color", and level 25 shows it under "Free Name Color".
            if (profile.level >= 3 || profile.level >= 20) {
                NameColorCard(
                    profile.nameColor,
                    profile.level >= 20,
                    onNameColorSelected,
                    onNameColorReset,
                    uiState.isSavingNameColor,
                    uiState.isNameColorUpdated
                )
            }
            XpSourcesCard()
            LevelRewardsCard(profile.level)
            // The profile id is passed as currentUserId so the user's own leaderboard row is drawn
            // in gold.
            LeaderboardCard(uiState.leaderboard, uiState.isLeaderboardLoading, profile.id)
            Spacer(Modifier.height(24.dp))
        }
    }
}

/** ServerSettingsLambda's name for [NameColorCard]. */
@Composable
fun showNameColorSection(
    nameColor: String?, hasFreePicker: Boolean, onColorSelected: (String) -> Unit, onNameColorReset: () -> Unit,
    isSaving: Boolean, isNameColorUpdated: Boolean,
) = NameColorCard(nameColor, hasFreePicker, onColorSelected, onNameColorReset, isSaving, isNameColorUpdated)

/**
 * Draws a heading and one 24 dp circular swatch for each NameColorPresets entry. Tapping a swatch
 * passes its hex string to onColorSelected. Clicks are disabled while isSaving is true, so no new
 * pick is sent during a save.
 */
@Composable
fun NameColorCard(
    nameColor: String?,
    hasFreePicker: Boolean,
    onColorSelected: (String) -> Unit,
    onNameColorReset: () -> Unit,
    isSaving: Boolean,
    isNameColorUpdated: Boolean
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = ColorTokens.cardBackground)
    ) {
        Column(Modifier.padding(16.dp)) {
            Text(
                if (hasFreePicker) "Free Name Color" else "Custom Name Color",
                color = ColorTokens.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold
            )
            Spacer(Modifier.height(12.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                NameColorPresets.forEach { hex ->
                    val selected = hex.equals(nameColor, ignoreCase = true)
                    Box(
                        Modifier
                            .size(24.dp)
                            .clip(CircleShape)
                            .background(Color(android.graphics.Color.parseColor(hex)))
                            .then(if (selected) Modifier.border(2.dp, Color.White, CircleShape) else Modifier)
                            .clickable(enabled = !isSaving) { onColorSelected(hex) }
                    )
                }
            }
        }
    }
}

/**
 * Lists every reward, in list order, as a level label and a title with a description. The label
 * turns green once the given level reaches that reward.
 */
@Composable
fun LevelRewardsCard(level: Int) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = ColorTokens.cardBackground)
    ) {
        Column(Modifier.padding(16.dp)) {
            LevelRewards.forEach { reward ->
                val unlocked = level >= reward.level
                Row(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        "Lv ${reward.level}",
                        color = if (unlocked) LevelGreen else ColorTokens.textSecondary,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Spacer(Modifier.width(12.dp))
                    Column {
                        Text(reward.title, color = ColorTokens.textPrimary, fontSize = 14.sp)
                        Text(reward.description, color = ColorTokens.textSecondary, fontSize = 12.sp)
                    }
                }
            }
        }
    }
}

/**
 * Shows the first reward above the given level. At level 20 that is the level 35 entry, and at
 * level 3 it is the level 5 entry.
 */
@Composable
fun NextRewardCard(level: Int) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = ColorTokens.cardBackground)
    ) {
        Column(Modifier.padding(16.dp)) {
            // First reward whose level has not been reached yet
            val next = LevelRewards.firstOrNull { it.level > level }
            // At level 50 or higher no reward is above the user, so the card is drawn with no text
            // inside.
            if (next != null) {
                Text(next.title, color = LevelGold, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
                Text(next.description, color = ColorTokens.textSecondary, fontSize = 12.sp)
            }
        }
    }
}

/**
 * Draws the emoji centered in a 36 dp dark circle, with the title and detail stacked to its right
 * after a 12 dp gap.
 */
@Composable
fun XpSourceRow(
    emoji: String,
    title: String,
    detail: String
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier.size(36.dp).clip(CircleShape).background(Color(0xFF1A1020)),
            contentAlignment = Alignment.Center
        ) {
            Text(emoji, fontSize = 16.sp)
        }
        Spacer(Modifier.width(12.dp))
        Column {
            Text(title, color = ColorTokens.textPrimary, fontSize = 14.sp, fontWeight = FontWeight.Medium)
            Text(detail, color = ColorTokens.textSecondary, fontSize = 12.sp)
        }
    }
}
