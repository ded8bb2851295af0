/*
 * Holds a serializable label and deeplink; missing fields decode as empty strings.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

@Serializable
data class ChatAction(
    val label: String = "",
    val deeplink: String = ""
)
