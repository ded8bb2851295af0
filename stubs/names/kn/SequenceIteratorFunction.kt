// Hands on to kotlin.sequences.Sequence.iterator (stdlib) as a function, the iterator step of a flatten.
package kn

class SequenceIteratorFunction private constructor() : (Any?) -> Iterator<Any?> {
    override fun invoke(sequence: Any?): Iterator<Any?> = (sequence as Sequence<*>).iterator()

    companion object {
        @JvmField
        val INSTANCE = SequenceIteratorFunction()
    }
}
