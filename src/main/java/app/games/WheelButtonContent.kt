/*
 * Labels the two wheel buttons from the game status: type 0 is the free spin and any other type is
 * the paid spin. Each draws one Text in the button font.
 */
package app.games

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.fonts.FontFamilies
import app.graphics.Color2
import app.player2.concatStringInt
import app.snapshot.Composer
import app.ui.layout.ButtonScope
import com.gallavex.belvirel.data.models.BffGameStatusResponse
import kotlin.jvm.functions.Function3

internal class WheelButtonContent(
    private val response: BffGameStatusResponse?,
    private val type: Int,
) : Function3<ButtonScope, Composer?, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: ButtonScope, p2: Composer?, p3: Int) = (content as (Composer, Int) -> Unit)(p2!!, p3)

    private val content: @Composable () -> Unit = { show() }

    @Composable
    private fun show() {
        if (this.type == 0) {
            // Only a canFreeWheel of exactly true gives Free Spin; a false value or a null
            // response shows Used Today.
            val label = if (this.response?.canFreeWheel == true) "Free Spin" else "Used Today"
            Text(
                text = label,
                color = Color(Color2.primaryLabel.toULong()),
                fontFamily = FontFamilies.buttonLabel,
            )
            return
        }
        // A missing response, config or wheel falls back to a cost of 8, drawn in the secondary
        // label colour.
        val paidSpinCost = this.response?.config?.wheel?.paidSpinCost ?: 8
        Text(
            text = concatStringInt("Spin \u0E3F", paidSpinCost),
            color = Color(Color2.secondaryLabel.toULong()),
            fontFamily = FontFamilies.buttonLabel,
        )
    }
}
