// runtime.State -> androidx.compose.runtime.State (getValue(): g1/w2.kt)
package runtime

typealias State<T> = androidx.compose.runtime.State<T>
