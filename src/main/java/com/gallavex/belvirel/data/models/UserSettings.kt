package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

/**
 * The account settings the server keeps for the user.
 */
@Serializable
data class UserSettings(
    val homeFeedPrefetchEnabled: Boolean = true,
    val useSystemTextSize: Boolean = false,
    val showDetailedStats: Boolean = false,
    // playback preferences (the settings' Preferences tab)
    val autoPlay: Boolean = true,
    val autoNext: Boolean = true,
    val skipIntro: Boolean = false,
    val skipOutro: Boolean = false,
    val defaultEnglishDub: Boolean = false,
)
