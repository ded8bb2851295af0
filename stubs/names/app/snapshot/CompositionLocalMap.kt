// app.snapshot.CompositionLocalMap -> androidx.compose.runtime.CompositionLocalMap
package app.snapshot

typealias CompositionLocalMap = androidx.compose.runtime.CompositionLocalMap
