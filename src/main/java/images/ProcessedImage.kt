package images

/** An image made ready for upload (the profile picture re-encoded as JPEG): its bytes, type, file name and size. */
class ProcessedImage(val bytes: ByteArray, val mimeType: String, val fileName: String, val size: Long)
