/*
 * Renders one settings item from a Composer, with the constructor's variant fixing what is drawn.
 * Variants 0 and 1 draw a section header titled Installed or Not installed with the size of the
 * label list. Any other value draws a padded column of labels in small, muted monospace text.
 */
package app.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ThemeTokens as ColorTokens

class StatusItemRenderer(
    private val variant: Int,
    private val labels: List<String>,
) : Function3<Any, Composer, Int, Unit> {
    override fun invoke(scope: Any, c: Composer, p2: Int) {
        // The composables run in a composable lambda handed this composer (Kotlin passes none explicitly).
        val body: @Composable () -> Unit = {
        when (variant) {
            // The count is the size of the whole list, so ten labels give 10 even though at most
            // six are ever listed.
            0 -> SectionHeader("Installed", labels.size)
            1 -> SectionHeader("Not installed", labels.size)
            else -> Column(modifier = Modifier.padding(12.dp)) {
                // Only the first six labels are listed in the card.
                labels.take(6).forEach { label ->
                    Text(
                        text = label,
                        color = ColorTokens.textMuted,
                        fontSize = 11.sp,
                        fontFamily = FontFamily.Monospace,
                    )
                }
            }
        }
        }
        // The body runs with the given composer and a fixed 0, so the p2 passed to invoke is not
        // forwarded.
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(c, 0)
    }
}
