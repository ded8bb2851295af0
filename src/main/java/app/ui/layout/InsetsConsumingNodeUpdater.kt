package app.ui.layout

import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction

/**
 * Traversal callback: kind 0 hands [target]'s consumed insets to descendant nodes,
 * any other kind takes them from the nearest ancestor node and stops.
 */
class InsetsConsumingNodeUpdater(
    val target: InsetsConsumingModifierNode,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(n: Any?): Any? {
        when (kind) {
            0 -> {
                val node = n as InsetsConsumingModifierNode
                val insets = target.consumedInsets
                // updateInsets runs only when the inherited insets actually differ.
                if (node.ancestorInsets != insets) {
                    node.ancestorInsets = insets
                    node.updateInsets()
                }
                // Skips this node's subtree, because nodes below it take their insets from this
                // node.
                return TraverseDescendantsAction.SkipSubtreeAndContinueTraversal
            }
            else -> {
                target.ancestorInsets = (n as InsetsConsumingModifierNode).consumedInsets
                // Returning false stops at the first ancestor found.
                return false
            }
        }
    }
}
