// runtime.LocalsMap -> androidx.compose.runtime.CompositionLocalMap
package runtime

typealias LocalsMap = androidx.compose.runtime.CompositionLocalMap
