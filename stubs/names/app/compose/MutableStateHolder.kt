// app.compose.MutableStateHolder -> androidx.compose.runtime.MutableState (of any value)
package app.compose

typealias MutableStateHolder = androidx.compose.runtime.MutableState<Any?>
