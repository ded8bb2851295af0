// activity.SystemBarsSetup -> androidx.activity EdgeToEdge's default navigation-bar scrims (DefaultLightScrim, DefaultDarkScrim; internal there, so their values stand here).
package activity

import android.graphics.Color

object SystemBarsSetup {
    /** EdgeToEdge.DefaultLightScrim. */
    @JvmField val lightScrim: Int = Color.argb(0xe6, 0xFF, 0xFF, 0xFF)

    /** EdgeToEdge.DefaultDarkScrim. */
    @JvmField val darkScrim: Int = Color.argb(0x80, 0x1b, 0x1b, 0x1b)
}
