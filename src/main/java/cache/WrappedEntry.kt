/*
 * Presents a KeyWrapper-keyed entry with its unwrapped key; setValue writes through to the backing
 * entry.
 */
package cache

class WrappedEntry(val original: MutableMap.MutableEntry<KeyWrapper, Any?>) : MutableMap.MutableEntry<Any?, Any?> {
    override val key: Any?
        get() = original.key.key

    override val value: Any?
        get() = original.value

    override fun setValue(newValue: Any?): Any? {
        return original.setValue(newValue)
    }

}
