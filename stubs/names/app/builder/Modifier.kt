// Join: app.builder.Modifier hands on to androidx.compose.ui.Modifier.
package app.builder

typealias Modifier = androidx.compose.ui.Modifier
