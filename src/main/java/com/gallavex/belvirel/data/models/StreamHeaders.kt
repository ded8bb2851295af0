package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

/**
 * The HTTP headers a stream must be fetched with.
 */
@Serializable
data class StreamHeaders(
    val referer: String? = null,
    val userAgent: String? = null,
    val origin: String? = null,
)

/** The set headers under their HTTP names; an absent block gives an empty map. */
fun StreamHeaders?.asHttpHeaderMap(): Map<String, String> {
    if (this == null) return emptyMap()
    return buildMap {
        referer?.takeIf { it.isNotBlank() }?.let { put("Referer", it) }
        userAgent?.takeIf { it.isNotBlank() }?.let { put("User-Agent", it) }
        origin?.takeIf { it.isNotBlank() }?.let { put("Origin", it) }
    }
}
