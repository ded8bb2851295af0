package app.announcements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.unit.dp
import app.chat2.ExternalLinkAction
import app.links.UriOpener
import app.theme.ThemeTokens

/**
 * The settings' Community and Status tabs (their deep links "community" and "status" name them; no file draws them):
 * each button opens its page in the browser through [ExternalLinkAction], whose kind picks the address.
 */
@Composable
private fun LinkButtons(links: List<Pair<String, Int>>) {
    val handler = LocalUriHandler.current
    val opener = remember(handler) { object : UriOpener { override fun openUri(uri: String) = handler.openUri(uri) } }
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        for ((label, kind) in links) {
            OutlinedButton({ (ExternalLinkAction(opener, kind) as Function0<*>).invoke() }, Modifier.fillMaxWidth()) { Text(label, color = ThemeTokens.text) }
        }
    }
}

/** Community: donate (0), the website (1), Discord (2), Telegram (3). */
@Composable
fun CommunityTabContent() = LinkButtons(listOf("Donate" to 0, "Website" to 1, "Discord" to 2, "Telegram" to 3))

/** Status: the status page (8). */
@Composable
fun StatusTabContent() = LinkButtons(listOf("Status page" to 8))
