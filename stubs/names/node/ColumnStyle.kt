// Join: node.ColumnStyle hands on to the type of ComposeUiNode.Constructor (a Function0 making the node).
package node

typealias ColumnStyle = Function0<*>
