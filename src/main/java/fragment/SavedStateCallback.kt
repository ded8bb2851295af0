package fragment

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.savedstate.SavedStateRegistry
import com.gallavex.belvirel.MainActivity
import com.gallavex.belvirel.moveFragmentsToCreated

/**
 * The activity's saved-state provider under "android:support:lifecycle" (kind 0): when state is saved,
 * started fragments are lowered to CREATED and the fragment lifecycle gets ON_STOP; it saves an
 * empty bundle.
 */
class SavedStateCallback(val activity: MainActivity, val kind: Int) : SavedStateRegistry.SavedStateProvider {
    override fun saveState(): Bundle {
        while (moveFragmentsToCreated(activity.fragmentController.supportFragmentManager));
        activity.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        return Bundle()
    }
}
