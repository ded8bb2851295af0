/*
 * Pairs a source range with its target, and missing fields deserialize to default instances.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

@Serializable
data class AniskipRelationRule(
    val from: AniskipRelationRange = AniskipRelationRange(),
    val to: AniskipRelationTarget = AniskipRelationTarget(),
)
