// Join: app.ui.modifier.Modifier hands on to androidx.compose.ui.Modifier.
package app.ui.modifier

typealias Modifier = androidx.compose.ui.Modifier
