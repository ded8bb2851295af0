/*
 * Deep-link target for one episode of an anime, with optional server and language choices.
 */
package app.deeplink

import a.BiometricCallbackBase

data class WatchDeepLink(
    val animeId: String,
    val episodeNumber: Int,
    val server: String?,
    val lang: String?,
) : BiometricCallbackBase(8) {
    override fun toString(): String =
        "Watch(animeId=$animeId, episodeNumber=$episodeNumber, server=$server, lang=$lang)"
}
