// runtime.LocalMap -> androidx.compose.runtime.CompositionLocalMap
package runtime

typealias LocalMap = androidx.compose.runtime.CompositionLocalMap
