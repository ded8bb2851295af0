/*
 * Serializable integer range; start defaults to 0, and end stays null when omitted.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

@Serializable
data class AniskipRelationRange(
    val start: Int = 0,
    val end: Int? = null,
)
