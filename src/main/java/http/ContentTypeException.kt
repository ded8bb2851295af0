package http

/**
 * Every constructor maps onto the Exception constructor of the same shape.
 */
open class ContentTypeException : Exception {

    /**
     * Kind 5 keeps the text as the message; any other kind reports it as a bad Content-Type value.
     */
    constructor(text: String, kind: Int) : super(if (kind == 5) text else "Bad Content-Type format: $text")

    /**
     * Leaves both the message and the cause null.
     */
    constructor()

    constructor(message: String) : super(message)

    constructor(message: String, cause: Throwable) : super(message, cause)

    constructor(cause: Throwable) : super(cause)
}
