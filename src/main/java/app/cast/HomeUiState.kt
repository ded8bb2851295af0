package app.cast

/**
 * An image picked for a chat message or profile picture, read and compressed by MediaUploadTask:
 * its bytes, type, file name and size in bytes, ready to upload.
 */
class HomeUiState(
    val bytes: ByteArray,
    val mimeType: String,
    val fileName: String,
    val size: Long,
)
