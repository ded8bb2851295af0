/*
 * Iterates one of several container kinds through a single MutableIterator, choosing behaviour by
 * an integer type fixed at construction. View-group children, object arrays, primitive arrays,
 * lists and the r0_2 table advance an index upward from zero. The no.y_2 mode starts at its count
 * c and counts down. Primitive arrays yield their elements as unsigned values. Only the view-group
 * mode supports remove, which deletes the child at the index just before the current position.
 */
package app.view.iterators

import android.view.ViewGroup
import r.r0_2
import r.g
import r.i
import no.c
import no.e
import java.util.NoSuchElementException

class CompositeIterator : MutableIterator<Any?> {
    /**
     * One of ITERATOR_* constants
     */
    val type: Int

    /**
     * The object whose elements are iterated
     */
    val source: Any

    /**
     * Current iteration position
     */
    var index: Int

    /**
     * Creates an iterator of the given type over [source]
     */
    constructor(type: Int, source: Any) {
        // The index always starts at 0 here, so ITERATOR_ROUTER_OUTLETS built through this
        // constructor reports no elements.
        this.type = type
        this.source = source
        this.index = 0
    }

    /**
     * Creates array iterator
     */
    constructor(array: Array<Any>) {
        type = ITERATOR_ARRAY
        this.source = array
        this.index = 0
    }

    /**
     * Creates an iterator that counts down from the element count of [routerOutLet]
     */
    constructor(routerOutLet: no.y_2) {
        type = ITERATOR_ROUTER_OUTLETS
        this.source = routerOutLet
        // Counting starts at c. With c = 3, hasNext holds for index 3, 2 and 1, so three elements
        // are yielded.
        this.index = routerOutLet.c
    }

    /**
     * Any type outside the eight constants treats source as an AbstractList.
     */
    override fun hasNext(): Boolean = when (type) {
        ITERATOR_VIEW_GROUP -> index < (source as ViewGroup).childCount
        ITERATOR_ARRAY -> index < (source as Array<*>).size
        ITERATOR_ROUTER_OUTLETS -> index > 0
        ITERATOR_ROUTE_TABLE -> index < (source as r0_2).g()
        ITERATOR_BYTE_ARRAY -> index < (source as ByteArray).size
        ITERATOR_INT_ARRAY -> index < (source as IntArray).size
        ITERATOR_LONG_ARRAY -> index < (source as LongArray).size
        ITERATOR_SHORT_ARRAY -> index < (source as ShortArray).size
        else -> index < (source as AbstractList<*>).size
    }

    override fun next(): Any? = when (type) {
        ITERATOR_ARRAY -> {
            try {
                @Suppress("UNCHECKED_CAST")
                val array = source as Array<Any>
                array[index++]
            } catch (out: ArrayIndexOutOfBoundsException) {
                // index++ already ran before the access threw, so index-- restores the position
                // before the exception is rethrown as NoSuchElementException with the original
                // message.
                throw index--.run { NoSuchElementException(out.message) }
            }
        }
        // A null child from getChildAt surfaces as IndexOutOfBoundsException rather than
        // NoSuchElementException.
        ITERATOR_VIEW_GROUP -> {
            (source as ViewGroup).getChildAt(index++) ?: throw IndexOutOfBoundsException()
        }
        ITERATOR_ROUTE_TABLE -> {
            (source as r0_2).i(index++)
        }
        ITERATOR_ROUTER_OUTLETS -> {
            val routerOutlets = source as no.y_2
            // Reads e from the front while index falls. With c = 3, index 3, 2 and 1 read e[0],
            // e[1] and e[2].
            routerOutlets.e[routerOutlets.c - index--]
        }
        // Each primitive branch checks bounds itself and names the failing index. Values are
        // reinterpreted, so byte -1 comes back as UByte 255.
        ITERATOR_BYTE_ARRAY -> if (index >= (source as ByteArray).size) {
            throw NoSuchElementException(index.toString())
        } else {
            (source as ByteArray)[index++].toUByte()
        }
        ITERATOR_INT_ARRAY -> if (index >= (source as IntArray).size) {
            throw NoSuchElementException(index.toString())
        } else {
            (source as IntArray)[index++].toUInt()
        }
        ITERATOR_LONG_ARRAY -> if (index >= (source as LongArray).size) {
            throw NoSuchElementException(index.toString())
        } else {
            (source as LongArray)[index++].toULong()
        }
        ITERATOR_SHORT_ARRAY -> if (index >= (source as ShortArray).size) {
            throw NoSuchElementException(index.toString())
        } else {
            (source as ShortArray)[index++].toUShort()
        }
        else -> {
            // The list branch relies on hasNext for its bounds check.
            if (!hasNext()) {
                throw NoSuchElementException()
            }
            (source as AbstractList<*>)[index++]
        }
    }

    override fun remove() {
        // --index targets the child returned by the last next, so remove must follow a next call.
        if (type == ITERATOR_VIEW_GROUP) (source as ViewGroup).removeViewAt(--index) else throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    companion object {
        const val ITERATOR_VIEW_GROUP = 0
        const val ITERATOR_ARRAY = 1
        const val ITERATOR_ROUTER_OUTLETS = 2
        const val ITERATOR_ROUTE_TABLE = 3
        const val ITERATOR_BYTE_ARRAY = 4
        const val ITERATOR_INT_ARRAY = 5
        const val ITERATOR_LONG_ARRAY = 6
        const val ITERATOR_SHORT_ARRAY = 7
    }

}
