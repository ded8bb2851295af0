/*
 * Wraps an OkHttp response so that its text, URL, cookies, body, content length and parsed HTML
 * are each computed on first access. Each one comes from a ResponseLazyFetcher tagged with an
 * integer kind and is then cached by lazy. The consumed flag, which the fetchers share, records
 * that the single-read body has been taken.
 */
package app.http

import okhttp3.Response
import okhttp3.ResponseBody
import org.jsoup.nodes.Document

class HttpResponseWrapper (
    @JvmField val okhttpResponse: Response,
    @JvmField val requestFormat: ResponseParser?
) {

    @JvmField val text = lazy(ResponseLazyFetcher(this, 0))
    @JvmField val url = lazy(ResponseLazyFetcher(this, 1))
    @JvmField val cookies = lazy(ResponseLazyFetcher(this, 2))
    @JvmField val body = lazy(ResponseLazyFetcher(this, 3))
    @JvmField var consumed = false
    @JvmField val headers = okhttpResponse.headers
    @JvmField val contentLength = lazy(ResponseLazyFetcher(this, 4))
    @JvmField val isSuccessful = okhttpResponse.isSuccessful
    @JvmField val document = lazy(ResponseLazyFetcher(this, 5))
    @JvmField val textLarge = lazy(ResponseLazyFetcher(this, 6))

    @JvmField val documentLarge = lazy(ResponseLazyFetcher(this, 7))

    fun getBody() = body.value as ResponseBody

    fun getDocument() = document.value as Document

    fun getText() = text.value as String

    fun getUrl() = url.value as String

    override fun toString(): String = getText()

}
