/*
 * Computes each lazy property of an HttpResponseWrapper by kind: 0 text, 1 URL, 2 cookies, 3 body,
 * 4 Content-Length, 5 document, 6 textLarge, and any other kind documentLarge. The two text kinds
 * lock on the owner and set consumed, so the body is read once and whichever runs second reuses
 * the other's cached text.
 */
package app.http

import okhttp3.internal.closeQuietly
import org.jsoup.Jsoup

class ResponseLazyFetcher(
    @JvmField val owner: HttpResponseWrapper,
    @JvmField val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> { // text
                // The owner's lock keeps text and textLarge from reading the body at the same
                // time.
                synchronized(owner) {
                    val wasConsumed = owner.consumed
                    if (wasConsumed) {
                        owner.textLarge.value as String
                    } else {
                        val contentLength = owner.contentLength.value as Long?
                        if (contentLength != null && contentLength > 5000000L) {
                            error("Called .text on a text file with Content-Length header > 5000000 bytes, this throws an exception to prevent OOM. If you know what you are doing, use .body/textLarge/documentLarge to download larger files")
                        } else {
                            owner.consumed = true
                            BodyReader.readText(owner.getBody())
                        }
                    }
                }
            }
            1 -> owner.okhttpResponse.request.url.toString()
            // Keeps the part before the first semicolon of each Set-Cookie header, so "sid= a1 ;
            // Path=/" becomes sid to a1. Blank names or values are dropped, and a repeated name
            // keeps its last value.
            2 -> {
                owner.okhttpResponse.headers
                    .filter { it.first.equals("set-cookie", true) }
                    .map { it.second.substringBefore(";") }
                    .associate { pair ->
                        val parts = pair.split("=", limit = 2)
                        val k = parts.getOrNull(0)?.trim() ?: ""
                        val v = parts.getOrNull(1)?.trim() ?: ""
                        k to v
                    }
                    .filterNot { it.key.isBlank() || it.value.isBlank() }
            }
            3 -> owner.okhttpResponse.body
            4 -> owner.okhttpResponse.headers["content-length"]?.toLongOrNull()
            5 -> Jsoup.parse(owner.getText()) // .document
            6 -> { // .textLarge
                synchronized(owner) {
                    val wasConsumed = owner.consumed
                    owner.consumed = true
                    if (!wasConsumed) {
                        val text = owner.getBody().string()
                        owner.getBody().closeQuietly()
                        text
                    } else {
                        println("Warning: Using textLarge after body is already consumed. Defaulting to text.")
                        owner.getText()
                    }
                }
            }
            else -> Jsoup.parse(owner.textLarge.value as String) // .documentLarge
        }
    }
}
