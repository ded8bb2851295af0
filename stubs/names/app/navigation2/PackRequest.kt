// app.navigation2.PackRequest -> androidx.savedstate's SavedStateReader as R8 left it: PackRequest.f(key, state) is
// its getStringOrNull-impl.
package app.navigation2

import androidx.savedstate.SavedState
import androidx.savedstate.read

object PackRequest {
    @JvmStatic
    fun f(key: String, source: SavedState): String? = source.read { getStringOrNull(key) }
}
