/*
 * Serializable response; found defaults to false and rules to an empty list.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

@Serializable
data class AniskipRelationRulesResponse(
    val found: Boolean = false,
    val rules: List<AniskipRelationRule> = emptyList(),
)
