/*
 * Builds a BaseException from a response source and a message; the first constructor casts the
 * call detail to ResponseSource and ignores the context.
 */
package app.errors

import app.call.CallDetail
import app.client.ClientContext
import app.response.ResponseSource

class RequestException : BaseException {
    companion object {
        const val DEFAULT_CODE = 0
    }

    constructor(context: ClientContext, detail: CallDetail, msg: String) : super(
        detail as ResponseSource, msg, null
    )

    constructor(cause: ResponseSource, message: String?, url: Any?) : super(
        cause, message, url
    )
}
