// Join: streaming.UiModifier hands on to androidx.compose.ui.Modifier.
package streaming

typealias UiModifier = androidx.compose.ui.Modifier
