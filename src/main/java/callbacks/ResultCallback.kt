package callbacks

import android.Manifest
import android.util.Log
import app.navigation2.notificationPrompt
import androidx.activity.result.ActivityResultCallback
import com.gallavex.belvirel.MainActivity

/**
 * The answer to the activity's notification-permission request (kind 3): it is logged; a refusal that Android lets
 * the app explain shows the root's notification prompt.
 */
class ResultCallback(val kind: Int, val activity: MainActivity) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        Log.d("MainActivity", "notification permission granted=$result")
        if (!result && activity.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
            notificationPrompt.value = true
        }
    }
}
