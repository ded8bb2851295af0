/*
 * Serializable optional start and end numbers, each null when absent from input.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

@Serializable
data class SkipData(val start: Double? = null, val end: Double? = null)
