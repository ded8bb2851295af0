package app.games

import app.compose.Text
import app.fonts.FontFamilies
import app.graphics.Color2
import app.player2.concatStringInt
import app.player2.concatWithInts
import app.snapshot.Composer
import app.ui.layout.ButtonScope
import kotlin.jvm.functions.Function3

/**
 * Button label for cashing out. Gain and total are fixed when the instance is built, so a change
 * in either needs a new instance.
 */
internal class CashOutButtonContent(
    private val gain: Int,
    private val total: Int,
) : Function3<ButtonScope, Composer?, Int, Unit> {
    override fun invoke(
        p1: ButtonScope,
        p2: Composer?,
        p3: Int,
    ) {
        Text(
            text =
                if (gain > 0) {
                    // Only a positive gain is shown. A zero or negative gain falls back to the
                    // label with just the total.
                    concatWithInts(gain, total, "Cash Out +\u0E3F", "  (\u0E3F", " total)")
                } else {
                    concatStringInt("Cash Out \u0E3F", total)
                },
            color = Color2.primaryLabel,
            fontFamily = FontFamilies.buttonLabel,
        )
    }
}
