package collect

/**
 * Collects the entries of a map that wait for forward references, in reading order.
 */
class ReferenceAccumulator(@JvmField val valueType: Class<*>?, @JvmField val result: MutableMap<Any?, Any?>)
