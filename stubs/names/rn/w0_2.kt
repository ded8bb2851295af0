// kotlinx.coroutines.flow.MutableStateFlow; k(expected, new) = the state update behind setValue (expected null: set) and compareAndSet
package rn

import kotlinx.coroutines.flow.MutableStateFlow

typealias w0_2<T> = MutableStateFlow<T>

fun <T> MutableStateFlow<T>.k(expected: T?, new: T): Boolean =
    if (expected == null) { value = new; true } else compareAndSet(expected, new)
