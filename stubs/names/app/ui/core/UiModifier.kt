// Join: app.ui.core.UiModifier hands on to androidx.compose.ui.Modifier.
package app.ui.core

typealias UiModifier = androidx.compose.ui.Modifier
