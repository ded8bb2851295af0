package checks

/**
 * Failed preconditions of the layout code: each throws an IllegalArgumentException with the
 * caller's message.
 */
object Preconditions {
    @JvmStatic fun fail(message: String): Nothing = throw IllegalArgumentException(message)

    @JvmStatic fun throwIllegalArgument(message: String): Nothing = fail(message)
}
