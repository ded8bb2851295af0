// Join: app.ui.Modifier hands on to androidx.compose.ui.Modifier.
package app.ui

typealias Modifier = androidx.compose.ui.Modifier
