/*
 * Serializable name style made of gradient start and end strings plus an animated flag.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

@Serializable
data class ChatNameStyle(
    val gradientStart: String = "",
    val gradientEnd: String = "",
    val animated: Boolean = false
)
