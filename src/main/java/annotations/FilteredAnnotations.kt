/*
 * Shows only those annotations of a delegate whose fqName passes a filter, and every query applies
 * the filter.
 */
package annotations

import hm.FqName

import ym.FqNameFilter

class FilteredAnnotations(
    @JvmField val delegate: Annotations,
    @JvmField val filter: FqNameFilter,
) : Annotations {
    /**
     * The filter runs first, so the delegate is never asked about a rejected name.
     */
    override fun hasAnnotation(fqName: FqName): Boolean =
        filter.invoke(fqName) && delegate.hasAnnotation(fqName)

    // Reports false as soon as any annotation passes the filter.
    override fun isEmpty(): Boolean = !delegate.any {
        val fqName = it.getFqName()
        fqName != null && filter.invoke(fqName)
    }

    /**
     * Descriptors with a null fqName are dropped along with rejected ones. The filtered list is
     * built in full on each call.
     */
    override fun iterator(): Iterator<AnnotationDescriptor> = delegate.filter {
        val fqName = it.getFqName()
        fqName != null && filter.invoke(fqName)
    }.iterator()

    override fun findAnnotation(fqName: FqName): AnnotationDescriptor? =
        if (filter.invoke(fqName)) delegate.findAnnotation(fqName) else null
}
