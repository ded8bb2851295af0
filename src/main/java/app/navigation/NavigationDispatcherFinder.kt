/*
 * Finds the navigation event dispatcher owner for the current composition. A non-null value
 * provided through dispatcherOwnerLocal wins. Otherwise the finder walks up from the hosting view,
 * reads a tag at each level, and returns the first match, or null once a parent is not a View.
 */
package app.navigation

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalView
import com.gallavex.belvirel.R
import i8.c_2
import wq.i_2

object NavigationDispatcherFinder {

    /**
     * The default is null, so without a provider every call falls back to the view-tree search.
     */
    val dispatcherOwnerLocal = staticCompositionLocalOf<c_2?> { null }

    @Composable
    fun findDispatcher(): c_2? {

        val currentDispatcher = dispatcherOwnerLocal.current
        if (currentDispatcher != null) {
            return currentDispatcher
        }

        val localView = LocalView.current
        var resultDispatcher: c_2? = null
        var parentView: View? = localView
        while (parentView != null) {
            // The owner is stored as a tag on a view somewhere up the hierarchy
            val dispatcher = parentView.getTag(R.id.view_tree_navigation_event_dispatcher_owner) as? c_2
            if (dispatcher != null) {
                resultDispatcher = dispatcher
                break
            }
            // i_2.v gives the next step up; any non-View result ends the loop with no dispatcher
            // found.
            val parent = i_2.v(parentView)
            parentView = if (parent is View) parent else null
        }

        return resultDispatcher
    }
}
