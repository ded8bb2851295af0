// Hands on to kotlin.sequences.Sequence.iterator (stdlib): the iterator of a FlatteningSequence.
package kn

class FlatteningIterator(sequence: Sequence<*>) : Iterator<Any?> by sequence.iterator()
