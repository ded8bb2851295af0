/*
 * Draws one fixed composable content for a button or list slot, chosen by the mode index given at
 * construction, with its text taken from the AppStrings model. The scope argument is accepted but
 * never read. Modes 0 to 8 pick a single label, an icon row or an empty-state block, and any other
 * mode falls back to the same muted close label as mode 8.
 */
package app.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.w_2
import app.compose.b9_2
import j3.v_2
import localization.AppStrings
import theme.TextMuted
import theme.TextPrimary
import u1.c_2
import z0.k
import zj.e0_2

class ButtonLambda(
    private val model: AppStrings,
    private val mode: Int,
) {
    @Composable
    operator fun invoke(scope: Any) {
        // Mode is a constructor value, so a given instance always draws the same branch on every
        // recomposition.
        when (mode) {
            0 -> {
                Text(model.submitLabel)
            }
            1 -> {
                // Unlike mode 7, which shows the same confirmLabel, this branch overrides the text
                // colour with w_2.b.
                Text(model.confirmLabel, color = w_2.b)
            }
            2 -> {
                // Empty-state item: icon, title and centered message.
                Box(
                    Modifier.fillMaxWidth().padding(top = 48.dp),
                    contentAlignment = c_2.v,
                ) {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        horizontalAlignment = c_2.E,
                    ) {
                        // The same base value feeds both w_2.c calls below: 0.25 for the icon tint
                        // and 0.45 for the message colour, so the two differ only in that first
                        // argument.
                        val base = w_2.f
                        Icon(e0_2.a(), null, Modifier.size(56.dp), tint = w_2.c(0.25f, base))
                        Text(model.emptyTitle, color = TextPrimary, fontSize = 18.sp, fontWeight = v_2.z)
                        // The 32.dp side padding keeps the centered message away from the edges of
                        // the full-width box around it.
                        Text(
                            model.emptyMessage,
                            Modifier.padding(horizontal = 32.dp),
                            color = w_2.c(0.45f, base),
                            fontSize = 13.sp,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }
            3 -> {
                // The 16.dp icon and the label are separated by a fixed 8.dp spacer and aligned
                // through c_2.B.
                Row(verticalAlignment = c_2.B) {
                    Icon(k.b(), null, Modifier.size(16.dp))
                    Spacer(Modifier.width(8.dp))
                    Text(model.iconButtonLabel, fontSize = 12.sp, fontWeight = v_2.A)
                }
            }
            4 -> {
                Text(model.cancelLabel)
            }
            5 -> {
                Text(model.continueLabel)
            }
            6 -> {
                Text(model.dismissLabel)
            }
            7 -> {
                Text(model.confirmLabel)
            }
            8 -> {
                Text(model.closeLabel, color = TextMuted, style = b9_2.a.current.l)
            }
            else -> {
                // This duplicates mode 8, so negative modes and any mode above 8 still render the
                // muted close label instead of failing.
                Text(model.closeLabel, color = TextMuted, style = b9_2.a.current.l)
            }
        }
    }
}
