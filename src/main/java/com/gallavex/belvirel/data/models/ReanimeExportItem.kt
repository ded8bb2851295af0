/*
 * Describes one entry of a Reanime export as a serializable model, with every field nullable and
 * defaulting to null when absent.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Both mal_id and malId are declared, and the two date fields stay raw JsonElement values, so they
 * accept any JSON value shape.
 */
@Serializable
data class ReanimeExportItem(
    val name: String? = null,
    val mal_id: Int? = null,
    val malId: Int? = null,
    val watchListType: Int? = null,
    val started_at: JsonElement? = null,
    val completed_at: JsonElement? = null,
)
