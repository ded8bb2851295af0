/*
 * Draws a chat message's username in one line, ellipsized, with the text "User" when the name is
 * blank. Bot, premium and staff senders get a linear gradient that slides sideways forever, drawn
 * from one of three colour lists. Any other sender gets one solid colour. That colour is
 * translucent white for the user's own messages, the sender's parsed hex colour if it has one, and
 * otherwise the colour AvatarColors gives for the user id.
 */
@file:JvmName("UserNameStyles")

package app.ui3

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import com.gallavex.belvirel.data.models.ChatMessage

/**
 * The list starts and ends with the same colour, so both ends of the gradient match.
 */
val PremiumColors = listOf(
    Color(0xFFFF6B6BL),
    Color(0xFFFFD93DL),
    Color(0xFF6BCB77L),
    Color(0xFF4D96FFL),
    Color(0xFFC77DFFL),
    Color(0xFFFF6B6BL),
)

val BotColors = listOf(
    Color(0xFFBF80FFL),
    Color(0xFF00E5FFL),
    Color(0xFFFF80ABL),
    Color(0xFF69F0AEL),
    Color(0xFFBF80FFL),
)

val StaffColors = listOf(
    Color(0xFF3B82F6L),
    Color(0xFF10B981L),
    Color(0xFFEF4444L),
    Color(0xFFEAB308L),
    Color(0xFF3B82F6L),
)

/**
 * Renders a message's username. Bots, premium users and staff get an animated
 * gradient; everyone else gets their custom or derived color.
 */
@Composable
@JvmName("RenderUserName")
fun RenderUserName(
    message: ChatMessage,
    isOwn: Boolean,
    modifier: Modifier = Modifier,
    fontSize: TextUnit,
    fontWeight: FontWeight?,
) {
    // A user id of "surge-ai" counts as a bot even when isBot is false.
    val isBot = message.userId == "surge-ai" || message.isBot
    val hasShiningName = isBot || message.effectivePremium || message.isStaff

    val nameBrush = if (hasShiningName) {
        val infiniteTransition = rememberInfiniteTransition(label = "proGradient")
        val gradientShift = infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = 1f,
            animationSpec = infiniteRepeatable(
                animation = tween(1200, easing = LinearEasing),
                repeatMode = RepeatMode.Restart,
            ),
            label = "gradientShift",
        )
        // Staff wins over bot, and bot wins over premium, when more than one applies.
        val colors = if (message.isStaff) StaffColors else if (isBot) BotColors else PremiumColors
        // The gradient is always 400 px wide and moves 600 px every 1200 ms. At value 0.5, shift
        // is 300, so the gradient runs from x = -300 to x = 100.
        val shift = gradientShift.value * 600f
        Brush.linearGradient(
            colors = colors,
            start = Offset(-shift, 0f),
            end = Offset(400f - shift, 0f),
        )
    } else null

    // On the user's own messages the custom colour is ignored.
    val fallbackColor = if (isOwn) Color.White.copy(alpha = 0.55f)
    else {
        // Custom color is a 6-digit hex string, optionally prefixed with '#'
        val customParsed = message.userColor?.trim()?.removePrefix("#")?.let { hex ->
            if (hex.length == 6) runCatching {
                // The OR sets full alpha, so "1E90FF" becomes 0xFF1E90FF. Non-hex characters make
                // toLong throw, and runCatching turns that into null.
                Color(0xFF000000L or hex.toLong(16))
            }.getOrNull() else null
        }
        // Used when the colour is missing, not 6 characters long, or fails to parse.
        customParsed ?: AvatarColors.avatarColor(message.userId, false)
    }

    // On the gradient path a null fontWeight becomes Bold; the solid-colour path passes it through
    // unchanged.
    if (nameBrush != null) {
        val safeUsername = if (message.username.isBlank()) "User" else message.username
        Text(
            text = safeUsername,
            modifier = modifier,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(
                brush = nameBrush,
                fontSize = fontSize,
                fontWeight = fontWeight ?: FontWeight.Bold,
            ),
        )
    } else {
        val safeUsername = if (message.username.isBlank()) "User" else message.username
        Text(
            text = safeUsername,
            modifier = modifier,
            color = fallbackColor,
            fontSize = fontSize,
            fontWeight = fontWeight,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
