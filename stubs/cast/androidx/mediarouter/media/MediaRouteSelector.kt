// Stand-in for androidx.mediarouter, the Cast device picker (on Google's Maven only; no device here: the picker never lists a route).
package androidx.mediarouter.media

import android.os.Bundle

/** Which routes to show: the control categories (e.g. the Cast receiver's), also kept in [bundle]. */
class MediaRouteSelector(val bundle: Bundle, val controlCategories: List<String>) {
    override fun equals(other: Any?): Boolean = other is MediaRouteSelector && other.controlCategories == controlCategories
    override fun hashCode(): Int = controlCategories.hashCode()
}
