// viewtree.SavedStateOwnerTree -> androidx.savedstate ViewTreeSavedStateRegistryOwner (findViewTreeSavedStateRegistryOwner / setViewTreeSavedStateRegistryOwner).
package viewtree

import android.view.View
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

object SavedStateOwnerTree {
    @JvmStatic
    fun find(view: View): SavedStateRegistryOwner? = view.findViewTreeSavedStateRegistryOwner()

    @JvmStatic
    fun set(view: View, owner: SavedStateRegistryOwner?) = view.setViewTreeSavedStateRegistryOwner(owner)
}
