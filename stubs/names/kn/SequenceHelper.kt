// Hands on to kotlin.sequences (stdlib): firstOrNull and mapNotNull.
package kn

object SequenceHelper {
    @JvmStatic
    fun firstOrNull(sequence: Sequence<*>): Any? = sequence.firstOrNull()

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun mapNotNull(sequence: Sequence<*>, transform: (Any?) -> Any?): Sequence<Any> =
        (sequence as Sequence<Any?>).mapNotNull(transform)
}
