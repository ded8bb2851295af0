package dc

/**
 * A resource or composition that could not be loaded; the message says which.
 */
open class n_2 : Exception {
    constructor(message: String) : super(message)

    constructor(message: String, cause: Throwable?) : super(message, cause)
}
