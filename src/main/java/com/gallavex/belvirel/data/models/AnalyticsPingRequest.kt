/*
 * Serializable payload of install id, platform and app version; os is optional.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

@Serializable
data class AnalyticsPingRequest(
    val installId: String,
    val platform: String,
    val appVersion: String,
    val os: String? = null,
)
