package fragment

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import com.gallavex.belvirel.MainActivity

/** Once the activity has its context (kind 0), its fragment host is attached with no parent fragment. */
class ContextCallback(val activity: MainActivity, val kind: Int) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        activity.fragmentController.attachHost(null)
    }
}
