/*
 * Represents an annotation set with nothing in it: it reports empty, iterates nothing, finds
 * nothing and prints as EMPTY, while hasAnnotation defers to the shared default.
 */
package annotations

import hm.FqName

import jn.AnnotationsDefaults

import zj.Iterators

class EmptyAnnotations : Annotations {
    override fun hasAnnotation(fqName: FqName): Boolean {
        return AnnotationsDefaults.defaultHasAnnotation(this, fqName)
    }

    override fun isEmpty(): Boolean = true

    override fun iterator(): Iterator<AnnotationDescriptor> = Iterators.EMPTY

    override fun findAnnotation(fqName: FqName): AnnotationDescriptor? = null

    override fun toString() = "EMPTY"
}
