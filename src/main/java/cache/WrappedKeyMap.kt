/*
 * A mutable map stores every key inside a KeyWrapper in an insertion-ordered LinkedHashMap,
 * wrapping on each lookup and unwrapping when keys or entries are read.
 */
package cache

//LinkedHashMap是带顺序的map hashmap不带顺序。。那就使用linked
class WrappedKeyMap : MutableMap<Any?, Any?> {
    private val backing = linkedMapOf<KeyWrapper, Any?>()
    override val size: Int get() = backing.size

    /**
     * Built as a new set on each read, so adding or removing here leaves the map unchanged, though
     * setValue on an entry still writes through.
     */
    override val entries: MutableSet<MutableMap.MutableEntry<Any?, Any?>> get() = backing.entries.map {  //将backing的每个元素包装成WrappedEntry，放到一个list里面 然后再转成set
        WrappedEntry(it)
    }.toMutableSet()

    override val keys: MutableSet<Any?> get() = backing.keys.map {
        it.key
    }.toMutableSet()

    /**
     * Unlike keys and entries, this is the backing map's live view, so removals through it change
     * the map.
     */
    override val values: MutableCollection<Any?> get() = backing.values

    override fun clear() = backing.clear()

    override fun containsKey(key: Any?) = backing.containsKey(KeyWrapper(key))

    override fun containsValue(value: Any?) = backing.containsValue(value)

    override fun get(key: Any?) = backing[KeyWrapper(key)]

    override fun isEmpty() = backing.isEmpty()

    override fun put(key: Any?, value: Any?): Any? {
        return backing.put(KeyWrapper(key), value)
    }

    override fun putAll(from: Map<out Any?, Any?>) {
        from.entries.forEach {
            put(it.key, it.value)
        }
    }

    override fun remove(key: Any?) = backing.remove(KeyWrapper(key))
}
