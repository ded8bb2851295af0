// kotlinx.coroutines.flow.first (FlowKt): the flow's first value, as the manager reads `bundle.j()`.
package rn

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

suspend fun <T> Flow<T>.j(): T = first()
