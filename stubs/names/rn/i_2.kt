// kotlinx.coroutines.flow.FlowCollector; d(value, continuation) = emit(value), called with the caller's continuation
package rn

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

typealias i_2 = FlowCollector<Any?>

fun <T> FlowCollector<T>.d(value: T, continuation: Continuation<Any?>): Any? {
    val emit: suspend () -> Unit = { emit(value) }
    return emit.startCoroutineUninterceptedOrReturn(continuation)
}
