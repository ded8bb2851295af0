package com.gallavex.belvirel.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Response for Stats
@Serializable
data class CommunityStatsResponse(
    @SerialName("online_count") val onlineCount: Int = 0,
    val members: Int = 0
)
