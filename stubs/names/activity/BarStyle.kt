// activity.BarStyle -> androidx.activity.SystemBarStyle; BarStyle(lightScrim, darkScrim, detectDarkMode) is SystemBarStyle.auto(lightScrim, darkScrim, detectDarkMode).
package activity

import android.content.res.Resources
import androidx.activity.SystemBarStyle

typealias BarStyle = SystemBarStyle

fun BarStyle(lightScrim: Int, darkScrim: Int, detectDarkMode: (Resources) -> Boolean): BarStyle =
    SystemBarStyle.auto(lightScrim, darkScrim, detectDarkMode)
