// Join: node.NodeProviderBase hands on to androidx.compose.ui.node.ModifierNodeElement (createNode = create, bindNode = update).
package node

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ModifierNodeElement

abstract class NodeProviderBase<N : Modifier.Node> : ModifierNodeElement<N>() {
    abstract fun createNode(): N
    abstract fun bindNode(node: N)
    final override fun create(): N = createNode()
    final override fun update(node: N) = bindNode(node)
}
