package app.chat

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable

/**
 * None of the fields has a default, so decoding fails if any one is missing.
 */
@Serializable
data class ChatImageUploadRequest(
    val imageBase64: String,
    val mimeType: String,
    val fileName: String
) {
    /** Built by ChatImageUploadRequestSerializer, mask second; bit n of [seen] marks element n. */
    constructor(imageBase64: String?, seen: Int, mimeType: String?, fileName: String?) : this(
        if (seen and 1 != 0) imageBase64!! else throw MissingFieldException("imageBase64", SERIAL_NAME),
        if (seen and 2 != 0) mimeType!! else throw MissingFieldException("mimeType", SERIAL_NAME),
        if (seen and 4 != 0) fileName!! else throw MissingFieldException("fileName", SERIAL_NAME),
    )

    // Not private: the serialization plugin puts serializer() here, and Ktor looks it up by reflection.
    companion object {
        private const val SERIAL_NAME = "com.gallavex.belvirel.data.services.ChatImageUploadRequest"
    }
}
