package app.ui.layout

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.TraversableNode

/**
 * Node that consumes window insets: it takes [ancestorInsets] from the nearest node of this kind
 * above it and hands [consumedInsets] to the nodes below (see [InsetsConsumingNodeUpdater]).
 */
open class InsetsConsumingModifierNode : Modifier.Node(), TraversableNode {
    /** Insets already consumed by the ancestors. */
    var ancestorInsets: WindowInsets = WindowInsets(0, 0, 0, 0)

    /** Insets consumed up to and including this node; a node that consumes none of its own hands on its ancestors'. */
    open val consumedInsets: WindowInsets get() = ancestorInsets

    /** Runs after [ancestorInsets] changed. */
    open fun updateInsets() {}

    override val traverseKey: Any get() = TraverseKey

    companion object TraverseKey
}
