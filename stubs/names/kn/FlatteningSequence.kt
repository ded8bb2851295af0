// Hands on to kotlin.sequences.flatMap (stdlib): each element is transformed, then its iterator's items are yielded in order.
package kn

@Suppress("UNCHECKED_CAST")
class FlatteningSequence(
    private val sequence: Sequence<*>,
    private val transformer: Any,
    private val iterator: Any,
) : Sequence<Any?> {
    override fun iterator(): Iterator<Any?> = sequence.flatMap {
        (iterator as (Any?) -> Iterator<Any?>).invoke((transformer as (Any?) -> Any?).invoke(it)).asSequence()
    }.iterator()
}
