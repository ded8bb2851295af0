/*
 * Exposes two methods to extension scripts running in a WebView. fetch performs a blocking HTTP
 * request through the host's client and returns either the body text or a string starting with
 * __ERROR__:, because every exception is caught and turned into that string. It builds the request
 * with browser-like default headers that script-supplied headers can replace. resolve removes an
 * entry from the host's pending map under that map's lock and completes it.
 */
package app.extensions

import android.util.Log
import android.webkit.JavascriptInterface
import app.json.JsonParsing
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** JavaScript interface through which extension scripts perform HTTP requests and complete pending calls. */
class ExtensionJsBridge(val host: ExtensionBridge) {

    /** Failures are handed back to the script as a string starting with `__ERROR__:`. */
    @JavascriptInterface
    fun fetch(url: String, headersJson: String, method: String?, body: String?): String =
        runCatching {
            // Referer is the URL without its query string; for example, .../search?q=x becomes
            // .../search.
            val reqBuilder = Request.Builder()
                .url(url)
                .header(
                    "User-Agent",
                    "Mozilla/5.0 (Linux; Android 13) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0 Mobile Safari/537.36",
                )
                .header("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8")
                .header("Accept-Language", "en-US,en;q=0.9")
                .header("Referer", url.substringBefore("?"))

            // Apply headers supplied by the script, skipping null and blank values.
            val headers = runCatching {
                // Malformed or non-object headers JSON becomes null and is ignored rather than
                // failing the request.
                JsonParsing.parse(headersJson).jsonObject
            }.getOrNull()
            // header() replaces any default header of the same name; a non-primitive value makes
            // jsonPrimitive throw, which ends the call with an __ERROR__ result.
            headers?.forEach { (key, value) ->
                value.jsonPrimitive.contentOrNull?.takeIf { it.isNotBlank() }?.let {
                    reqBuilder.header(key, it)
                }
            }

            // HTTP method and request body; defaults to GET.
            val verb = method?.uppercase()?.takeIf { it.isNotBlank() } ?: "GET"
            // GET and HEAD are built without a body, since OkHttp rejects one for them; other
            // verbs send body, or an empty string if it is null, as UTF-8 text/plain.
            val requestBody = if (verb != "GET" && verb != "HEAD") {
                val mediaType = "text/plain; charset=utf-8".toMediaTypeOrNull()
                (body ?: "").toRequestBody(mediaType)
            } else null
            reqBuilder.method(verb, requestBody)

            // execute() blocks the calling thread, and use closes the response on every path.
            host.client.newCall(reqBuilder.build()).execute().use { response ->
                if (!response.isSuccessful) {
                    "__ERROR__:HTTP ${response.code}"
                } else {
                    val text = response.body.string()
                    if (text.length < 5000) {
                        Log.d("AnisurgeExtensions", "fetch OK: $url → ${text.take(200)}")
                    }
                    text
                }
            }

        }.getOrElse { e ->
            val msg = "__ERROR__:" + (e.message ?: e.toString())
            Log.d("AnisurgeExtensions", "fetch FAILED: $url → $msg")
            msg
        }

    /** Completes the pending call registered under [id] with [payload]. */
    @JavascriptInterface
    fun resolve(id: String, payload: String) {
        // Because removal happens inside the lock, a second resolve with the same id finds nothing
        // and does nothing.
        val call = synchronized(host.pending) { host.pending.remove(id) }
        call?.complete(payload)
    }
}
