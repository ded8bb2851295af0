/*
 * Supplies the label inside a cash-out button: invoke hands the composer to a composable that
 * draws one Text, showing the gain and the total when the gain is positive, and only the total
 * otherwise.
 */
package app.games

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.fonts.FontFamilies
import app.graphics.Color2
import app.player2.concatStringInt
import app.player2.concatWithInts
import app.snapshot.Composer
import app.ui.layout.ButtonScope
import kotlin.jvm.functions.Function3

internal class CashOutButtonContent(
    private val gain: Int,
    private val total: Int,
) : Function3<ButtonScope, Composer?, Int, Unit> {
    /**
     * The button scope is not used, and a null composer makes the !! throw.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: ButtonScope, p2: Composer?, p3: Int) = (content as (Composer, Int) -> Unit)(p2!!, p3)

    private val content: @Composable () -> Unit = { show() }

    @Composable
    private fun show() {
        Text(
            text =
                if (gain > 0) {
                    concatWithInts(gain, total, "Cash Out +\u0E3F", "  (\u0E3F", " total)")
                } else {
                    // A gain of 0 or below, e.g. a total of 40, shows only the total.
                    concatStringInt("Cash Out \u0E3F", total)
                },
            color = Color(Color2.primaryLabel.toULong()),
            fontFamily = FontFamilies.buttonLabel,
        )
    }
}
