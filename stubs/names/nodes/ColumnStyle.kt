// Join: nodes.ColumnStyle hands on to the type of ComposeUiNode.Constructor (a Function0 making the node).
package nodes

typealias ColumnStyle = Function0<*>
