// fragment.FragmentHost -> androidx.fragment.app.FragmentHostCallback: FragmentActivity's HostCallbacks (package-private in the library), the host the activity's FragmentController drives; fragmentManager is the controller's FragmentManager.
package fragment

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.fragment.app.FragmentController
import androidx.fragment.app.FragmentHostCallback
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryOwner

class FragmentHost<A : ComponentActivity>(val activity: A) :
    FragmentHostCallback<A>(activity, Handler(Looper.getMainLooper()), 0),
    ViewModelStoreOwner, SavedStateRegistryOwner, OnBackPressedDispatcherOwner, ActivityResultRegistryOwner {

    /** The FragmentController over this host (FragmentController.createController(this)). */
    val controller: FragmentController = FragmentController.createController(this)

    val fragmentManager: FragmentManager get() = controller.supportFragmentManager

    override fun onGetHost(): A = activity
    override fun onGetLayoutInflater(): LayoutInflater = activity.layoutInflater.cloneInContext(activity)
    override fun onShouldSaveFragmentState(fragment: androidx.fragment.app.Fragment): Boolean = !activity.isFinishing
    override fun onSupportInvalidateOptionsMenu() = activity.invalidateOptionsMenu()
    override fun onHasWindowAnimations(): Boolean = activity.window != null
    override fun onGetWindowAnimations(): Int = activity.window?.attributes?.windowAnimations ?: 0
    override fun onFindViewById(id: Int): View? = activity.findViewById(id)
    override fun onHasView(): Boolean = activity.window?.peekDecorView() != null

    override val lifecycle: Lifecycle get() = activity.lifecycle
    override val viewModelStore: ViewModelStore get() = activity.viewModelStore
    override val savedStateRegistry: SavedStateRegistry get() = activity.savedStateRegistry
    override val onBackPressedDispatcher: OnBackPressedDispatcher get() = activity.onBackPressedDispatcher
    override val activityResultRegistry: ActivityResultRegistry get() = activity.activityResultRegistry
}
