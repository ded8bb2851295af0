/*
 * Click handler for the crash screen: mode 0 calls setDetailsVisible(false) on the host, and any
 * other mode calls restartApp().
 */
package app.navigation2

import android.view.View

import com.gallavex.belvirel.CrashActivity

class CrashActivityAction(
    private val host: CrashActivity,
    private val mode: Int
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        when (mode) {
            0 -> host.setDetailsVisible(false)
            else -> host.restartApp()
        }
    }
}
