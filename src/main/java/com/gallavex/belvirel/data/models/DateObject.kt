/*
 * Serializable year, month and day triple; each missing part decodes as zero.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

@Serializable
data class DateObject(
    val year: Int = 0,
    val month: Int = 0,
    val day: Int = 0
)
