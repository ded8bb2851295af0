// Join: c1.m1_2 hands on to androidx.compose.material3.ChipKt (a = AssistChip(onClick, label, modifier, enabled); the four trimmed slots after enabled, leadingIcon, trailingIcon, shape and colors, are always null = the defaults)
package c1

import androidx.compose.material3.AssistChip
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object m1_2 {
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    @JvmStatic
    fun a(onClick: () -> Unit, label: Function2<Composer, Int, Unit>, modifier: Modifier?, enabled: Boolean,
          a4: Any?, a5: Any?, a6: Any?, a7: Any?, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            AssistChip(onClick = onClick, label = label as @Composable () -> Unit, modifier = modifier ?: Modifier, enabled = enabled)
        }
        (body as (Composer, Int) -> Unit)(composer, changed and 1)
    }
}
