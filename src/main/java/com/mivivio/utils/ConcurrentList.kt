/*
 * Keeps a list without duplicates, and every change locks the inner ArrayList; copyList and
 * dispatch copy the list under that lock and then work on the copy, so a callback passed to
 * dispatch runs outside the lock and may add or remove entries without disturbing its own loop.
 */
package com.mivivio.utils

class ConcurrentList<L> {
    private val list = ArrayList<L>()

    val copyList: List<L>
        get() = ArrayList<L>().also {
            synchronized(list) {
                it.addAll(list)
            }
        }

    fun add(l: L) {
        synchronized(list) {
            if (!list.contains(l)) list.add(l)
        }
    }

    fun addAll(l: List<L>) {
        synchronized(list) {
            l.forEach {
                if (!list.contains(it)) list.add(it)
            }
        }
    }

    fun remove(l: L) {
        synchronized(list) {
            list.remove(l)
        }
    }

    fun removeAll(l: List<L>) {
        synchronized(list) {
            list.removeAll(l)
        }
    }

    fun dispatch(c: (L) -> Unit) {
        ArrayList<L>().also {
            synchronized(list) {
                it.addAll(list)
            }
            it.forEach { listener ->
                c(listener)
            }
        }
    }

    fun clear() {
        synchronized(list) {
            list.clear()
        }
    }

    fun isEmpty() = list.isEmpty()

    fun size() = list.size
}
