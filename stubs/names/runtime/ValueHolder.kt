// runtime.ValueHolder -> androidx.compose.runtime.State
package runtime

typealias ValueHolder<T> = androidx.compose.runtime.State<T>
