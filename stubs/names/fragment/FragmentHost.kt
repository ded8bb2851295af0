// fragment.FragmentHost -> androidx.fragment.app.FragmentHostCallback: FragmentActivity's HostCallbacks (package-private in the library) for the activity's merged copy of FragmentActivity; fragmentManager is its controller's FragmentManager. It is none of the activity's owners (view models, saved state, back, results): those keys belong to the real FragmentActivity's manager.
package fragment

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentController
import androidx.fragment.app.FragmentHostCallback
import androidx.fragment.app.FragmentManager

class FragmentHost<A : ComponentActivity>(val activity: A) :
    FragmentHostCallback<A>(activity, Handler(Looper.getMainLooper()), 0) {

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
}
