// Join: app.ui.layout.Modifier hands on to androidx.compose.ui.Modifier.
package app.ui.layout

typealias Modifier = androidx.compose.ui.Modifier
