/*
 * Deep-link target that points at one anime by its id.
 */
package app.deeplink

import a.BiometricCallbackBase

data class InfoDeepLink(val animeId: String) : BiometricCallbackBase(8) {
    override fun toString(): String = "Info(animeId=$animeId)"
}
