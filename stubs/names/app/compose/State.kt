// app.compose.State -> androidx.compose.runtime.State (of any value)
package app.compose

typealias State = androidx.compose.runtime.State<Any?>
