// runtime.ObservableValue -> androidx.compose.runtime.State
package runtime

typealias ObservableValue<T> = androidx.compose.runtime.State<T>
