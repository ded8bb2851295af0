/*
 * Holds an anime's four title forms, decoded from JSON with blank defaults, and picks one for
 * display by a fixed fallback order.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AnimeTitle(
    val english: String = "",
    val native: String = "",
    val romaji: String = "",
    @SerialName("user_preferred")
    val userPreferred: String = ""
) {
    /**
     * The default display title uses the English-first order.
     */
    val displayTitle: String get() = displayTitle(false)
    
    // Falls back through the other titles when the preferred one is blank
    fun displayTitle(preferRomajiTitles: Boolean): String {
        return if (preferRomajiTitles) {
            // Native comes last and is returned even when blank, so an all-blank title gives an
            // empty string.
            romaji.takeIf { it.isNotBlank() }
                ?: userPreferred.takeIf { it.isNotBlank() }
                ?: english.takeIf { it.isNotBlank() }
                ?: native
        } else {
            english.takeIf { it.isNotBlank() }
                ?: userPreferred.takeIf { it.isNotBlank() }
                ?: romaji.takeIf { it.isNotBlank() }
                ?: native
        }
    }
}
