package app.chat

import kotlinx.serialization.Serializable

/**
 * None of the fields has a default, so decoding fails if any one is missing.
 */
@Serializable
data class ChatImageUploadRequest(
    val imageBase64: String,
    val mimeType: String,
    val fileName: String
)
