/*
 * Builds the label for a skill game's start button from the entry cost in the loaded status
 * config. Type 0 labels a higher/lower round, 1 a trivia round, and any other value a guess round.
 * Each is drawn as one Text in the primary label colour.
 */
package app.games

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.fonts.FontFamilies
import app.graphics.Color2
import app.snapshot.Composer
import app.text.SpecialEffectsHelper
import app.ui.layout.ButtonScope
import kotlin.jvm.functions.Function3

internal class StartButtonContent(
    private val state: GameUiState,
    private val type: Int,
) : Function3<ButtonScope, Composer?, Int, Unit> {
    /**
     * The button scope is ignored, and the composer must not be null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: ButtonScope, p2: Composer?, p3: Int) = (content as (Composer, Int) -> Unit)(p2!!, p3)

    private val content: @Composable () -> Unit = { show() }

    @Composable
    private fun show() {
        // When status, config or skillGames is missing, the cost falls back to a fixed default: 10
        // for higher/lower, 8 for trivia and 12 for guess. For example, a null status with type 1
        // passes 8 to concatWithInt.
        val label =
            when (this.type) {
                0 -> {
                    val config = this.state.status?.config?.skillGames
                    SpecialEffectsHelper.concatWithInt(config?.higherLowerEntryCost ?: 10, "Start Round (\u0E3F", ")")
                }
                1 -> {
                    val config = this.state.status?.config?.skillGames
                    SpecialEffectsHelper.concatWithInt(config?.triviaEntryCost ?: 8, "Start Trivia (\u0E3F", ")")
                }
                else -> {
                    val config = this.state.status?.config?.skillGames
                    SpecialEffectsHelper.concatWithInt(config?.animeGuessEntryCost ?: 12, "Start Guess (\u0E3F", ")")
                }
            }
        Text(
            text = label,
            color = Color(Color2.primaryLabel.toULong()),
            fontFamily = FontFamilies.buttonLabel,
        )
    }
}
