// Join: app.ui.modifier.ComposeNode hands on to androidx.compose.ui.Modifier.Node.
package app.ui.modifier

typealias ComposeNode = androidx.compose.ui.Modifier.Node
