// Join: app.ui.UiModifier hands on to androidx.compose.ui.Modifier.
package app.ui

typealias UiModifier = androidx.compose.ui.Modifier
