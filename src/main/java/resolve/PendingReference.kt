package resolve

import context.UnresolvedReference

/**
 * A place that waits for a forward reference to be resolved.
 */
open class PendingReference(@JvmField val reference: UnresolvedReference, @JvmField val valueType: Class<*>?)
