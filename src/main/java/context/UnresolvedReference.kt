package context

/**
 * Raised when a value refers to an object id that has not been read yet.
 */
open class UnresolvedReference(message: String?, @JvmField val id: Any?) : Exception(message)
