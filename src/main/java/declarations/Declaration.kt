package declarations

/**
 * A declaration in source, with the declaration it sits in (null at the top).
 */
interface Declaration {
    fun parent(): Declaration?
}
