// Join: modifier.ComposeNode hands on to androidx.compose.ui.Modifier.Node.
package modifier

typealias ComposeNode = androidx.compose.ui.Modifier.Node
