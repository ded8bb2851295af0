// Join: streaming.Modifier hands on to androidx.compose.ui.Modifier.
package streaming

typealias Modifier = androidx.compose.ui.Modifier
