package app.http

import okhttp3.ResponseBody

/**
 * Reads a response body to text; the body's own charset (from its Content-Type) is used.
 */
object BodyReader {
    @JvmStatic
    fun readText(body: ResponseBody): String = body.string()
}
