// Join: modifier.Modifier hands on to androidx.compose.ui.Modifier.
package modifier

typealias Modifier = androidx.compose.ui.Modifier
