package annotations

import hm.FqName

/**
 * The annotations on a declaration or type, looked up by their fully qualified names.
 */
interface Annotations : Iterable<AnnotationDescriptor> {
    fun isEmpty(): Boolean

    fun findAnnotation(fqName: FqName): AnnotationDescriptor?

    fun hasAnnotation(fqName: FqName): Boolean
}
