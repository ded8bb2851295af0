// Join: app.ui.node.NodeProviderBase hands on to androidx.compose.ui.node.ModifierNodeElement (of any Modifier.Node).
package app.ui.node

typealias NodeProviderBase = androidx.compose.ui.node.ModifierNodeElement<androidx.compose.ui.Modifier.Node>
