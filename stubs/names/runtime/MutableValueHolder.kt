// runtime.MutableValueHolder -> androidx.compose.runtime.MutableState
package runtime

typealias MutableValueHolder<T> = androidx.compose.runtime.MutableState<T>
