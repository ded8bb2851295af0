/*
 * Stateless Compose pieces for the Berries rewards screen: a gold coin, a balance-and-claim card
 * and a watch-progress card, both cards drawn on the theme's card colour with 14 dp rounded
 * corners. Every value and the claim callback come from the caller, which must flip
 * isClaimingDaily and canClaimDaily as a claim runs and ends for the button to follow. The balance
 * text goes through formatBerryAmount, and the watch card turns minutes into a 0 to 1 progress
 * fraction.
 */
package app.settings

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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ThemeTokens as ColorTokens

// The Berries pieces StoreComponents draws with (no file holds them): the gold of the "Need more Berries?" card
// (ScreenContentLambda's 0xFFFFD166), the balance coin, the daily claim and the watch-goal cards.

val BerryGold: Color = Color(0xFFFFD166)
val BerryAccent: Color = Color(0xFFFFB347)

/** "1,250" for 1250. */
fun formatBerryAmount(amount: Int): String = "%,d".format(amount)

@Composable
fun BerryIcon(size: Dp) {
    // Clipping to CircleShape before the background makes the gold fill a disc of the given size
    // rather than a square.
    Box(Modifier.size(size).clip(CircleShape).background(BerryGold))
}

/** The balance and the daily claim (ClaimButtonContent's labels). */
@Composable
fun BerryRewardsCard(
    balance: Int,
    isLoading: Boolean,
    canClaimDaily: Boolean,
    dailyHalfAmount: Int,
    watchedMinutes: Int,
    watchGoalMinutes: Int,
    isClaimingDaily: Boolean,
    onClaimDaily: () -> Unit,
) {
    // Padding comes after clip and background, so the 16 dp inset lies inside the rounded card
    // fill instead of around it.
    Column(Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp)).background(ColorTokens.card).padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            BerryIcon(size = 22.dp)
            Spacer(Modifier.width(8.dp))
            Text("${formatBerryAmount(balance)} Berries", fontSize = 18.sp, color = BerryGold, fontWeight = FontWeight.Bold)
            // The balance stays on screen while loading, with a small spinner beside it, so a
            // previous value shows until the new one arrives.
            if (isLoading) {
                Spacer(Modifier.width(8.dp))
                CircularProgressIndicator(Modifier.size(16.dp), color = ColorTokens.text, strokeWidth = 2.dp)
            }
        }
        Spacer(Modifier.height(12.dp))
        // The button is off both once today's claim is spent and while a claim is in flight, so a
        // second tap cannot start another request; with canClaimDaily true and isClaimingDaily
        // true it is disabled and shows a spinner.
        Button(
            onClick = onClaimDaily,
            modifier = Modifier.fillMaxWidth(),
            enabled = canClaimDaily && !isClaimingDaily,
            colors = ButtonDefaults.buttonColors(containerColor = BerryGold, contentColor = Color.Black),
        ) {
            // The spinner takes the label's place during a claim; otherwise canClaimDaily false
            // reads "Daily claimed" and true offers +dailyHalfAmount.
            if (isClaimingDaily) CircularProgressIndicator(Modifier.size(20.dp), color = Color.Black, strokeWidth = 2.dp)
            else Text(if (canClaimDaily) "Claim daily (+$dailyHalfAmount Berries)" else "Daily claimed")
        }
    }
}

/** Minutes watched today against the goal. */
@Composable
fun WatchRewardsCard(watchedMinutes: Int, watchGoalMinutes: Int, isLoading: Boolean) {
    Column(Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp)).background(ColorTokens.card).padding(16.dp)) {
        Text("Watch rewards", fontSize = 16.sp, color = ColorTokens.text, fontWeight = FontWeight.SemiBold)
        Spacer(Modifier.height(8.dp))
        // A goal of zero or less gives an empty bar instead of dividing by zero; otherwise the
        // fraction is clamped, so 45 of 30 minutes shows a full bar rather than 1.5.
        LinearProgressIndicator(
            progress = { if (watchGoalMinutes > 0) (watchedMinutes.toFloat() / watchGoalMinutes).coerceIn(0f, 1f) else 0f },
            modifier = Modifier.fillMaxWidth(),
            color = BerryGold,
        )
        // Only this line switches to "Loading…"; the bar above keeps drawing whatever minutes it
        // was handed.
        Text(
            if (isLoading) "Loading…" else "$watchedMinutes / $watchGoalMinutes minutes watched today",
            modifier = Modifier.padding(top = 6.dp),
            fontSize = 12.sp,
            color = ColorTokens.textMuted,
        )
    }
}
