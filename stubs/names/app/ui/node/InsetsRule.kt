// Join: app.ui.node.InsetsRule hands on to androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction.
package app.ui.node

typealias InsetsRule = androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
