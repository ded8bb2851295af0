/*
 * Serializable request body: an image as a Base64 string, with its MIME type and file name.
 */
package app.chat

import kotlinx.serialization.Serializable

@Serializable
data class BffPfpJsonUploadRequest(
    val imageBase64: String,
    val mimeType: String,
    val fileName: String,
)
