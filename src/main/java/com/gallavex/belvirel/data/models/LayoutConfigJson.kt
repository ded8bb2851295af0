package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so decoding fails if version or rows is missing.
 */
@Serializable
data class LayoutConfigJson(
    val version: Int,
    val rows: List<LayoutRowJson>
)
