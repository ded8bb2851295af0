package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

/**
 * All fields are optional; start and end take precedence over start_time and end_time when both
 * are present.
 */
@Serializable
data class ChapterData(
    val title: String? = null,
    val start: Double? = null,
    val end: Double? = null,
    val start_time: Double? = null,
    val end_time: Double? = null
) {
    /** Unified end time regardless of which field was set. */
    val resolvedEnd: Double? get() = end ?: end_time
    /** Unified start time regardless of which field was set. */
    val resolvedStart: Double? get() = start ?: start_time
}
