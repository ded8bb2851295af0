// Join: c1.f8_2 hands on to androidx.compose.material3.SwitchKt.Switch.
package c1

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.SwitchColors
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import joins.ui.Jvm

object f8_2 {
    /** Switch(checked, onCheckedChange, modifier, enabled, colors): thumbContent and interactionSource were dropped (null). */
    @JvmStatic fun a(checked: Boolean, onCheckedChange: Function1<*, *>?, modifier: Modifier?, enabled: Boolean, colors: SwitchColors?,
                     composer: Composer, changed: Int, default: Int) {
        // Default bits 3 (8) and 6 (64) force thumbContent and interactionSource to the library
        // defaults; callers cannot set them.
        Jvm.call(Jvm.method(Jvm.cls("androidx.compose.material3.SwitchKt"), "Switch", Boolean::class.java, Function1::class.java,
            Modifier::class.java, Function2::class.java, Boolean::class.java, SwitchColors::class.java, MutableInteractionSource::class.java,
            Composer::class.java, Int::class.java, Int::class.java),
            null, checked, onCheckedChange, modifier, null, enabled, colors, null, composer, changed, default or 8 or 64)
    }
}
