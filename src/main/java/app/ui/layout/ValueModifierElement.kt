/*
 * Supplies a LoadLayoutAction holding an AlignmentModifierNode, writing the node in create and
 * again in update. Two elements are equal when their nodes are equal, which matches hashCode.
 */
package app.ui.layout

import app.ui.modifier.ComposeNode
import app.ui.node.NodeProviderBase

internal class ValueModifierElement(
    val node: AlignmentModifierNode
) : NodeProviderBase() {
    override fun create(): ComposeNode = LoadLayoutAction().apply { node = this@ValueModifierElement.node }

    override fun update(node: ComposeNode) { node as LoadLayoutAction
        node.node = this.node
    }

    override fun equals(other: Any?): Boolean {
        val otherElement = other as? ValueModifierElement ?: return false
        return node == otherElement.node
    }

    override fun hashCode(): Int {
        return node.hashCode()
    }
}
