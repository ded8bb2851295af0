// rn.w0_2 -> kotlinx.coroutines.flow.MutableStateFlow; k(expected, update) is StateFlowImpl.updateState, with a null expected value an unconditional set.
package rn

import kotlinx.coroutines.flow.MutableStateFlow

typealias w0_2<T> = MutableStateFlow<T>

fun <T> MutableStateFlow<T>.k(expected: Any?, update: T): Boolean {
    if (expected == null) {
        value = update
        return true
    }
    @Suppress("UNCHECKED_CAST")
    return compareAndSet(expected as T, update)
}
