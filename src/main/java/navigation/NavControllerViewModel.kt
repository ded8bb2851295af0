/*
 * ViewModel that keeps named store entries in insertion order; when d runs it calls a on each
 * entry, then empties the map, and toString lists the entry names.
 */
package navigation

import androidx.lifecycle.u0_2
import androidx.lifecycle.z0_2
import androidx.lifecycle.a

class NavControllerViewModel : u0_2() {
    // ViewModelStores by key
    @JvmField
    val viewModelStores = LinkedHashMap<String, z0_2>()

    override fun d() {
        for (storeOwner in viewModelStores.values) {
            storeOwner.a()
        }
        // Clearing after the loop drops every entry, so a repeated d call finds nothing to act on.
        viewModelStores.clear()
    }

    override fun toString(): String {
        val sb = StringBuilder("NavControllerViewModel{")
        sb.append(Integer.toHexString(System.identityHashCode(this)))
        sb.append("} ViewModelStores (")
        val viewModelStoreNames = viewModelStores.keys.iterator()
        while (viewModelStoreNames.hasNext()) {
            sb.append(viewModelStoreNames.next())
            if (viewModelStoreNames.hasNext()) {
                sb.append(", ")
            }
        }
        sb.append(')')
        return sb.toString()
    }
}
