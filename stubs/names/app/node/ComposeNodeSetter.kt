// Join: app.node.ComposeNodeSetter hands on to the type of the ComposeUiNode.Companion setters (a Function2 on the node).
package app.node

typealias ComposeNodeSetter = Function2<*, *, Unit>
