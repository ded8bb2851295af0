package navigation

import android.os.Bundle

/** The string argument [key] of a destination's arguments, or null (DeepLinks' getBundleString). */
object BundleArgs {
    @JvmStatic
    fun getBundleString(key: String, bundle: Bundle?): String? = app.navigation2.getBundleString(key, bundle)
}
