// Join: app.compose.node.ColumnStyle hands on to the type of ComposeUiNode.Constructor (a Function0 making the node).
package app.compose.node

typealias ColumnStyle = Function0<*>
