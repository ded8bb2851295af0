// Join: app.uicore.Modifier hands on to androidx.compose.ui.Modifier.
package app.uicore

typealias Modifier = androidx.compose.ui.Modifier
