package com.gallavex.belvirel.data.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/** Player state: playing flag, playback position and timestamp. */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class W2gPlayerState(
    val playing: Boolean = false,
    @SerialName("current_time")
    @JsonNames("currentTime")
    val currentTime: Double = 0.0,
    val timestamp: Long = 0L,
)
