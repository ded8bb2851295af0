/*
 * Serializable perk entry whose defaults let JSON lacking any field still decode.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

@Serializable
data class LevelPerkDto(
    val level: Int = 0,
    val name: String = "",
    val type: String = ""
)
