package dl

import annotations.Annotations
import hm.FqName

/**
 * Looks [fqName] up in one annotation group ([mode] 1, the only one used): the group's
 * findAnnotation result, or null.
 */
class FqNameLookup(@JvmField val fqName: FqName, @JvmField val mode: Int) : (Any?) -> Any? {
    override fun invoke(group: Any?): Any? = (group as Annotations).findAnnotation(fqName)
}
