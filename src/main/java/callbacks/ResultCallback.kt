package callbacks

import android.util.Log
import androidx.activity.result.ActivityResultCallback
import com.gallavex.belvirel.MainActivity

/** The answer to the activity's notification-permission request (kind 3): it is logged. */
class ResultCallback(val kind: Int, val activity: MainActivity) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        Log.d("MainActivity", "notification permission granted=$result")
    }
}
