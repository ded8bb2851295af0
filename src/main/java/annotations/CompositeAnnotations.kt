/*
 * Implements Annotations in three modes fixed by the constructor, each reading the untyped
 * delegates field differently: a list of descriptors, a list of Annotations groups, or one FqName.
 * Every query switches on mode and casts delegates, so mode and delegates must agree or the cast
 * throws.
 */
package annotations

import dl.FqNameLookup

import hm.FqName

import jn.AnnotationsDefaults

import kn.FlatteningIterator
import kn.FlatteningSequence
import kn.SequenceHelper
import kn.SequenceIteratorFunction

import zj.ArrayUtils
import zj.CollectionsHelper
import zj.Iterators

import zl.MarkerAnnotation

// Mode 0 wraps a plain list of annotations, mode 1 combines several annotation
// groups, mode 2 matches a single fqName.
class CompositeAnnotations : Annotations {
    @JvmField
    val mode: Int

    @JvmField
    val delegates: Any

    constructor(mode: Int, delegates: List<*>) {
        this.mode = mode
        this.delegates = delegates
    }

    constructor(delegates: Array<Annotations>) {
        mode = 1
        this.delegates = ArrayUtils.toList(delegates)
    }

    constructor(fqNameToMatch: FqName) {
        mode = 2
        delegates = fqNameToMatch
    }

    /**
     * Mode 1 is empty only when every group is, so an empty group list counts as empty. Mode 2 is
     * never empty.
     */
    override fun isEmpty(): Boolean = when (mode) {
        0 -> (delegates as List<*>).isEmpty()
        1 -> (delegates as List<Annotations>).all { it.isEmpty() }
        else -> false
    }

    /**
     * Mode 2 returns MarkerAnnotation.INSTANCE only when fqName equals the stored name; otherwise
     * it returns null.
     */
    override fun findAnnotation(fqName: FqName): AnnotationDescriptor? = when (mode) {
        0 -> AnnotationsDefaults.defaultFindAnnotation(this, fqName)
        // Asks each group in list order and returns the first non-null match, without asking later
        // groups.
        1 -> SequenceHelper.firstOrNull(
            SequenceHelper.mapNotNull(CollectionsHelper.asSequence(delegates as List<*>), FqNameLookup(fqName, 1))
        ) as AnnotationDescriptor?
        else -> if (fqName == delegates as FqName) MarkerAnnotation.INSTANCE else null
    }

    override fun hasAnnotation(fqName: FqName): Boolean = when (mode) {
        0 -> AnnotationsDefaults.defaultHasAnnotation(this, fqName)
        // Mode 1 is true if any group reports the name; modes 0 and 2 defer to the shared default.
        1 -> (CollectionsHelper.asSequence(delegates as List<*>).source as Iterable<Annotations>)
            .any { it.hasAnnotation(fqName) }
        else -> AnnotationsDefaults.defaultHasAnnotation(this, fqName)
    }

    /**
     * Mode 2 iterates nothing, even for the name that findAnnotation matches.
     */
    override fun iterator(): Iterator<AnnotationDescriptor> = when (mode) {
        0 -> (delegates as List<AnnotationDescriptor>).iterator()
        1 -> {
            // ToAnnotationsMapper turns each group into a sequence and the sequences are chained,
            // so descriptors arrive group by group in list order.
            val sequence = CollectionsHelper.asSequence(delegates as List<*>)
            val iteratorFunction = SequenceIteratorFunction.INSTANCE
            val mapper = ToAnnotationsMapper
            FlatteningIterator(FlatteningSequence(sequence, mapper, iteratorFunction)) as Iterator<AnnotationDescriptor>
        }
        else -> Iterators.EMPTY as Iterator<AnnotationDescriptor>
    }

    override fun toString(): String = when (mode) {
        0 -> (delegates as List<*>).toString()
        else -> super.toString()
    }
}
