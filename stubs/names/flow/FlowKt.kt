// kotlinx.coroutines.flow.StateFlowKt MutableStateFlow(value) (stateFlowOf, mutableStateFlow)
package flow

object FlowKt {
    @JvmStatic fun <T> stateFlowOf(value: T): kotlinx.coroutines.flow.MutableStateFlow<T> = kotlinx.coroutines.flow.MutableStateFlow(value)
    @JvmStatic fun <T> mutableStateFlow(value: T): kotlinx.coroutines.flow.MutableStateFlow<T> = kotlinx.coroutines.flow.MutableStateFlow(value)
}
