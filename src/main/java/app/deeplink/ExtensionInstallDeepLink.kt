/*
 * Deep-link target keeping the unparsed URL for an extension install.
 */
package app.deeplink

import a.BiometricCallbackBase

data class ExtensionInstallDeepLink(val rawUrl: String) : BiometricCallbackBase(8) {
    override fun toString(): String = "ExtensionInstall(rawUrl=$rawUrl)"
}
