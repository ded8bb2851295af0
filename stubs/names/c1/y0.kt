// Join: c1.y0 hands on to androidx.compose.material3.CheckboxKt (a = Checkbox(checked, onCheckedChange, modifier, enabled, colors), called from Java with an explicit composer)
package c1

import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object y0 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun a(checked: Boolean, onCheckedChange: Function1<*, *>?, modifier: Modifier?, enabled: Boolean, colors: CheckboxColors?,
          composer: Composer, changed: Int) {
        // Only bit 0 of changed, the force-recompose bit, goes on to the body; this no-argument
        // lambda has no parameter slots for the caller's other bits.
        val body: @Composable () -> Unit = {
            Checkbox(
                checked = checked,
                onCheckedChange = onCheckedChange as ((Boolean) -> Unit)?,
                modifier = modifier ?: Modifier,
                enabled = enabled,
                colors = colors ?: CheckboxDefaults.colors(),
            )
        }
        (body as (Composer, Int) -> Unit)(composer, changed and 1)
    }
}
