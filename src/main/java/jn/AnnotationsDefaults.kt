package jn

import annotations.AnnotationDescriptor
import annotations.Annotations
import hm.FqName

/**
 * The lookups an [Annotations] gets when it has no faster way: a scan in iteration order.
 */
object AnnotationsDefaults {
    /** The first annotation whose name equals [fqName], or null. */
    @JvmStatic
    fun defaultFindAnnotation(annotations: Annotations, fqName: FqName): AnnotationDescriptor? =
        annotations.firstOrNull { it.getFqName() == fqName }

    @JvmStatic
    fun defaultHasAnnotation(annotations: Annotations, fqName: FqName): Boolean =
        annotations.findAnnotation(fqName) != null
}
