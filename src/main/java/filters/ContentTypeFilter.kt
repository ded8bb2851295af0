package filters

import declarations.Callable2
import declarations.Declaration
import declarations.Property
import elements.Container
import elements.Element
import functions.Function12

/**
 * Tests the declaration behind an element. Mode 0 accepts a [Callable2] whose parent is a [Property];
 * any other mode accepts either a [Property] or a [Callable2].
 */
class ContentTypeFilter(@JvmField val mode: Int) : kotlin.jvm.functions.Function1<Element, Boolean> {
    override fun invoke(it: Element): Boolean {
        val element: Container = it
        val declaration: Declaration? = element.holder().declaration()
        return if (this.mode == 0) declaration is Callable2 && declaration.parent() is Property else (declaration is Property || declaration is Callable2)
    }

    companion object {
        @JvmField
        val NESTED_FILTER = ContentTypeFilter(0)

        @JvmField
        val DIRECT_FILTER = ContentTypeFilter(1)
    }
}
