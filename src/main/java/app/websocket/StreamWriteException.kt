package app.websocket

import java.io.IOException

/** A failure while streaming a request body, handed to OkHttp as the IOException it expects. */
class StreamWriteException(cause: Throwable) : IOException(cause)
