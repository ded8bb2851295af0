package app.animelist

import android.content.res.Configuration
import android.content.res.Resources

/**
 * Tests on resources. Kind 10: whether the resources are in night mode (the system bars' dark-mode
 * detector).
 */
class SelectorFunction(val kind: Int) : (Resources) -> Boolean {
    override fun invoke(resources: Resources): Boolean = when (kind) {
        10 -> (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        else -> throw IllegalArgumentException("SelectorFunction: no test for kind $kind")
    }
}
