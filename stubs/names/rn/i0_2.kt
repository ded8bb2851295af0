// kotlinx.coroutines.flow.ReadonlyStateFlow (internal): the type is StateFlow, and i0_2(flow) = flow.asStateFlow()
package rn

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

typealias i0_2<T> = StateFlow<T>

fun <T> i0_2(flow: MutableStateFlow<T>): StateFlow<T> = flow.asStateFlow()
