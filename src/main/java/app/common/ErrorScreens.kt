/*
 * Builds a centred column holding the failure message and a retry button. It runs that column as a
 * composable lambda against the composer and change mask that are passed in.
 */
package app.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import anime.ui.LocalAppStrings
import app.theme.ThemeColors

/** The full-screen error of a screen whose load failed: its message and a retry button. */
object ErrorScreens {
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    @JvmStatic
    fun errorScreen(onRetry: () -> Unit, message: String?, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) {
        // The body is a composable lambda so it can be cast below to a function of composer and
        // flags. Only the low bit of changed is passed on, and defaults is never read.
        val body: @Composable () -> Unit = {
            Column(
                (modifier ?: Modifier).fillMaxSize().padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // A null message shows as empty text. The colour is ThemeColors' secondary text
                // value, taken as the packed ULong that Compose's Color wraps.
                Text(message ?: "", color = androidx.compose.ui.graphics.Color(ThemeColors.secondaryText().toULong()), textAlign = TextAlign.Center)
                // The label is read from LocalAppStrings at this point in the composition.
                Button(onClick = onRetry) { Text(LocalAppStrings.current.retry) }
            }
        }
        (body as (Composer, Int) -> Unit)(composer, changed and 1)
    }
}
