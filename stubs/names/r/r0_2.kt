// Hands on to androidx.collection.SparseArrayCompat (androidx.collection): c = get, g = size, i = valueAt.
package r

import androidx.collection.SparseArrayCompat

typealias r0_2 = SparseArrayCompat<Any?>

/** get(key) */
fun <E> SparseArrayCompat<E>.c(key: Int): E? = get(key)

/** size() */
fun SparseArrayCompat<*>.g(): Int = size()

/** valueAt(index) */
fun <E> SparseArrayCompat<E>.i(index: Int): E = valueAt(index)
