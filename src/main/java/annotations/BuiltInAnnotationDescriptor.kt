/*
 * Describes an annotation by its fqName and value arguments, with the source always
 * SourceElement.NO_SOURCE. getType reads the type from a lazy holder created at construction
 * instead of building it eagerly.
 */
package annotations

import al.BuiltIns

import cl.LazyInitializer

import dl.SourceElement

import hm.FqName

import app.dispatch4.LazyFactory

import yj.LazyMode
import yj.LazyValue

import ym.Container

class BuiltInAnnotationDescriptor(
    @JvmField val builtIns: BuiltIns,
    @JvmField val fqName: FqName,
    @JvmField val allValueArguments: Map<*, *>?,
) : AnnotationDescriptor {

    @JvmField
    val lazyType: Any = LazyFactory.create(LazyMode.PUBLICATION, LazyInitializer(2, this))

    override fun getFqName(): FqName = fqName

    override fun getAllValueArguments(): Map<*, *>? = allValueArguments

    override fun getType(): Container = (lazyType as LazyValue<*>).value as Container

    override fun getSource(): SourceElement = SourceElement.NO_SOURCE
}
