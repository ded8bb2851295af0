package types

import binding.TypeDescriptor

/**
 * The type of a collection together with the type of its elements.
 */
class CollectionTypeDescriptor(rawClass: Class<*>, elementType: TypeDescriptor) : TypeDescriptor(rawClass, elementType)
