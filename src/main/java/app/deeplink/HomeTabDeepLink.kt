/*
 * Deep-link target for a home tab, settings tab or downloads view; each field has a default.
 */
package app.deeplink

import a.BiometricCallbackBase

data class HomeTabDeepLink(
    val tab: String? = null,
    val settingsTab: String? = null,
    val downloads: Boolean = false,
) : BiometricCallbackBase(8) {
    override fun toString(): String =
        "HomeTab(tab=$tab, settingsTab=$settingsTab, downloads=$downloads)"
}
