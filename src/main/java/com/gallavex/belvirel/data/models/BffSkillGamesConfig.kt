/*
 * Serializable cost settings for the skill games; when decoding, any missing field falls back to
 * the default shown.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

@Serializable
data class BffSkillGamesConfig(
    val higherLowerEntryCost: Int = 10,
    val animeGuessEntryCost: Int = 12,
    val animeGuessHintCost: Int = 4,
    val triviaEntryCost: Int = 8
)
