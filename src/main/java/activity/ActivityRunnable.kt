package activity

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import com.gallavex.belvirel.MainActivity

/**
 * Posted by the activity once its content is set (kind 2): from Android 13 on, asks for the
 * notification permission through the activity's permission launcher unless it is already granted.
 */
class ActivityRunnable(val activity: MainActivity, val kind: Int) : Runnable {
    override fun run() {
        if (Build.VERSION.SDK_INT < 33) return
        if (activity.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) return
        activity.resultLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }
}
