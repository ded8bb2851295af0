// kotlinx.coroutines.flow.MutableStateFlow
package flow

typealias MutableStateFlow<T> = kotlinx.coroutines.flow.MutableStateFlow<T>
