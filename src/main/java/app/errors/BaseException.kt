package app.errors

import app.response.ResponseSource

/**
 * An error raised for a received response; it keeps the response and the url it came from.
 */
open class BaseException(
    @JvmField val response: ResponseSource,
    message: String?,
    @JvmField val url: Any?,
) : IllegalStateException(message)
