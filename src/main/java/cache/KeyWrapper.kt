package cache

/**
 * Holds one key of a [WrappedKeyMap]. Two wrappers are equal only when they hold the very same
 * key object, so keys that are equal but distinct stay separate entries.
 */
class KeyWrapper(val key: Any?) {
    override fun equals(other: Any?): Boolean = other is KeyWrapper && other.key === key

    override fun hashCode(): Int = System.identityHashCode(key)

    override fun toString(): String = "KeyWrapper(key=$key)"
}
