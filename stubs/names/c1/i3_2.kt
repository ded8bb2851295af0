// Join: c1.i3_2 hands on to androidx.compose.material3.MenuDefaults (a: the object; b: its item colours from a text and an icon colour).
package c1

import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.MenuItemColors
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

object i3_2 {
    @JvmField val a: MenuDefaults = MenuDefaults

    /** MenuDefaults.itemColors(textColor, leadingIconColor = trailingIconColor = iconColor); disabled ones at 38%. */
    @JvmStatic fun b(textColor: Long, iconColor: Long, composer: Composer): MenuItemColors {
        val text = Color(textColor.toULong())
        val icon = Color(iconColor.toULong())
        return MenuItemColors(text, icon, icon, text.copy(alpha = 0.38f), icon.copy(alpha = 0.38f), icon.copy(alpha = 0.38f))
    }
}
