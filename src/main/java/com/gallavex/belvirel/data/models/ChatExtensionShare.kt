package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

/**
 * An extension or extension repository shared into the chat or by deep link: "repo" or "source".
 */
@Serializable
data class ChatExtensionShare(
    val type: String = "source",
    val url: String = "",
    val name: String = "",
    val engine: String = "",
    val iconUrl: String? = null,
    val version: String? = null,
    val repoUrl: String? = null,
)
