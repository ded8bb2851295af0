/*
 * An iterator picks one of four behaviours from the constructor used: plain delegation, a
 * depth-first walk of a view tree, or per-item transform through a VideoSource or
 * MappedCollection. The current field holds the last item in mode 0, the stack of parent iterators
 * in mode 1, and the source object in modes 2 and 3. Removal works only in modes 0 and 3.
 */
package cache

import android.view.View
import android.view.ViewGroup
import app.collections.MappedCollection
import app.resources.Releasable
import app.source.VideoSource
import app.view.iterators.CompositeIterator

class DispatchIterator private constructor(private val mode: Int, private var iterator: Iterator<Any?>, private var current: Any?) : MutableIterator<Any?> {

    constructor(`iterator`: Iterator<Any?>) : this(0, iterator, null)
    constructor(values: CompositeIterator) : this(1, values, ArrayList<Iterator<Any?>>())
    constructor(values: VideoSource) : this(2, values.items.iterator(), values)
    constructor(values: MappedCollection) : this(3, values.items.iterator(), values)
    override fun hasNext(): Boolean  = iterator.hasNext()

    override fun next(): Any? = when (mode) {
        // Remembers the item so remove can release it; a null element throws NullPointerException.
        0 -> iterator.next().also { current = it }!!
        1 -> {
            val o = iterator.next()
            // Climbing happens eagerly inside next, so hasNext can simply ask the active iterator.
            val stack =  this.current as ArrayList<Iterator<Any?>>
            val group = (o as View) as? ViewGroup
            val children = if (group != null) CompositeIterator(0, group) else null
            // Descend into the children of a view group, else climb back up to the next unfinished level
            if (children != null && children.hasNext()) {
                stack.add(iterator)
                iterator = children
            }
            else {
                // Pops until a level with items remains or the stack is empty; e.g. after the last
                // child of the last group, every level unwinds and hasNext becomes false.
                while (!iterator.hasNext() && stack.isNotEmpty()) {
                    this.iterator = stack.last()
                    stack.removeAt(stack.lastIndex)
                }
            }
            o
        }
        2 ->
            (current as VideoSource).transform(iterator.next())
        else ->
            (current as MappedCollection).transform(iterator.next())
    }

    override fun remove() {
        when (mode) {
            // Removes from the underlying collection first, then releases the removed item if it
            // is Releasable.
            0 -> {
                (iterator as MutableIterator<Any?>).remove()
                val t = current
                if (t is Releasable)
                    t.release()
            }
            3 -> {
                (iterator as MutableIterator<Any?>).remove()
            }
            1 -> throw java.lang.UnsupportedOperationException("Operation is not supported for read-only collection")
            2 -> throw java.lang.UnsupportedOperationException("Operation is not supported for read-only collection")
        }
    }
}
