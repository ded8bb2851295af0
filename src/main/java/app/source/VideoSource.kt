package app.source

/**
 * A read-only view of [items] with [transform] applied to each one as it is read.
 */
interface VideoSource {
    val items: Iterable<Any?>

    fun transform(item: Any?): Any?
}
