// Hands on to kotlinx.coroutines.flow.catch: q_2(flow, action) is flow.catch(action), the action an R8-merged suspend lambda (collector, error).
package rn

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

@Suppress("UNCHECKED_CAST")
fun <T> q_2(flow: Flow<T>, action: suspend (FlowCollector<Any?>, Throwable) -> Unit): Flow<T> =
    flow.catch { error -> action(this as FlowCollector<Any?>, error) }
