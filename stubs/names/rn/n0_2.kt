// rn.n0_2 -> kotlinx.coroutines.flow.StateFlowKt; b(value) is MutableStateFlow(value).
package rn

import kotlinx.coroutines.flow.MutableStateFlow

object n0_2 {
    @JvmStatic
    fun <T> b(value: T): MutableStateFlow<T> = MutableStateFlow(value)
}
