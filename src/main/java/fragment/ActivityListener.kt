package fragment

import androidx.core.util.Consumer
import com.gallavex.belvirel.MainActivity

/**
 * The activity's configuration-change (kind 0) and new-intent (kind 1) listeners: either marks the
 * fragments' state as not saved, so fragment transactions are allowed again.
 */
class ActivityListener<T>(val activity: MainActivity, val kind: Int) : Consumer<T> {
    override fun accept(value: T) {
        activity.fragmentController.noteStateNotSaved()
    }
}
