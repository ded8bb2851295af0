// Join: c1.s_2 hands on to androidx.compose.material3.AndroidMenu_androidKt.DropdownMenuItem.
package c1

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.MenuItemColors
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import joins.ui.Jvm

object s_2 {
    @JvmStatic fun b(text: Function2<*, *, *>, onClick: Function0<*>, modifier: Modifier?, leadingIcon: Function2<*, *, *>?,
                     trailingIcon: Function2<*, *, *>?, enabled: Boolean, colors: MenuItemColors?, contentPadding: PaddingValues?,
                     interactionSource: MutableInteractionSource?, composer: Composer, changed: Int, default: Int) {
        val F2 = Function2::class.java
        Jvm.call(Jvm.method(Jvm.cls("androidx.compose.material3.AndroidMenu_androidKt"), "DropdownMenuItem", F2, Function0::class.java,
            Modifier::class.java, F2, F2, Boolean::class.java, MenuItemColors::class.java, PaddingValues::class.java,
            MutableInteractionSource::class.java, Composer::class.java, Int::class.java, Int::class.java),
            null, text, onClick, modifier, leadingIcon, trailingIcon, enabled, colors, contentPadding, interactionSource, composer, changed, default)
    }
}
