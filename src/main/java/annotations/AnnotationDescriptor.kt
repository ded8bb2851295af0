package annotations

import dl.SourceElement
import hm.FqName
import ym.Container

/**
 * One annotation: its class name (null when unresolved), argument values, type and source.
 */
interface AnnotationDescriptor {
    fun getFqName(): FqName?

    fun getAllValueArguments(): Map<*, *>?

    fun getType(): Container

    fun getSource(): SourceElement
}
