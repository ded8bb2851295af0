package zl

import annotations.AnnotationDescriptor
import dl.SourceElement
import hm.FqName
import ym.Container

/**
 * An annotation that only marks: its presence is all that counts, so it has no name and any
 * question about its contents throws.
 */
class MarkerAnnotation private constructor() : AnnotationDescriptor {
    private fun presenceOnly(): Nothing =
        error("No methods should be called on this descriptor. Only its presence matters")

    override fun getFqName(): FqName? = null

    override fun getAllValueArguments(): Map<*, *>? = presenceOnly()

    override fun getType(): Container = presenceOnly()

    override fun getSource(): SourceElement = presenceOnly()

    override fun toString(): String = "[EnhancedType]"

    companion object {
        @JvmField
        val INSTANCE = MarkerAnnotation()
    }
}
