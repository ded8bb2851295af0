// rn.i0_2 -> kotlinx.coroutines.flow.ReadonlyStateFlow (internal there): i0_2(flow) is flow.asStateFlow(), typed as its public StateFlow.
package rn

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

typealias i0_2<T> = StateFlow<T>

fun <T> i0_2(flow: MutableStateFlow<T>): StateFlow<T> = flow.asStateFlow()
