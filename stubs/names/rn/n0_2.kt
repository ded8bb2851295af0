// kotlinx.coroutines.flow.StateFlowKt (b = MutableStateFlow(value))
package rn

import kotlinx.coroutines.flow.MutableStateFlow

object n0_2 {
    @JvmStatic fun <T> b(value: T): MutableStateFlow<T> = MutableStateFlow(value)
}
