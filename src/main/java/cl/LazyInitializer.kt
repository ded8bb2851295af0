package cl

import annotations.BuiltInAnnotationDescriptor

/**
 * Lazy initializer of one value of [owner]; [mode] 2 (the only one used) gives a built-in
 * annotation's type: the default type of the built-in class named by its fqName.
 */
class LazyInitializer(@JvmField val mode: Int, @JvmField val owner: Any) : () -> Any? {
    override fun invoke(): Any? {
        val descriptor = owner as BuiltInAnnotationDescriptor
        return descriptor.builtIns.getBuiltInClassByFqName(descriptor.fqName).defaultType
    }
}
