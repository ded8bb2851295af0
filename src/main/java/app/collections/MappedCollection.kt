package app.collections

/**
 * A view of [items] with [transform] applied to each one as it is read; removing through its
 * iterator removes from [items].
 */
interface MappedCollection {
    val items: MutableIterable<Any?>

    fun transform(item: Any?): Any?
}
