package com.gallavex.belvirel.data.models

/**
 * One downloaded anime: its folder, episode count and size on disk.
 */
data class AnimeFolderInfo(
    val animeId: String,
    val title: String,
    val episodeCount: Int,
    val size: Long,
    val coverImage: String?,
)
