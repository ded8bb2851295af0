package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

/**
 * The tracker and Discord links the BFF stores for the account; absent keys are left as they are.
 */
@Serializable
data class BffIntegrationsPayload(
    val malAccessToken: String? = null,
    val malRefreshToken: String? = null,
    val malExpiresAt: Long? = null,
    val malUsername: String? = null,
    val anilistAccessToken: String? = null,
    val anilistExpiresAt: Long? = null,
    val anilistUsername: String? = null,
    val lunarAccessToken: String? = null,
    val lunarRefreshToken: String? = null,
    val lunarExpiresAt: Long? = null,
    val lunarUsername: String? = null,
    val lunarUserId: String? = null,
    val discordToken: String? = null,
    val trackerAutoSync: Boolean? = null,
)
