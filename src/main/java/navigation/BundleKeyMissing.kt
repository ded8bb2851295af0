/*
 * Predicate returning true when the wrapped bundle lacks the given key, whatever kind holds.
 */
package navigation

import android.os.Bundle

class BundleKeyMissing(
    @JvmField val kind: Int,
    @JvmField val bundle: Bundle,
) : Function1<String, Boolean> {

    override fun invoke(key: String): Boolean = when (kind) {
        0 -> !bundle.containsKey(key)

        else -> !bundle.containsKey(key)
    }
}
