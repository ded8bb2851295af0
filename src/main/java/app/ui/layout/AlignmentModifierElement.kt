/*
 * Supplies a PlaybackProgress node that holds a horizontal alignment. create builds one with this
 * element's alignment, and update writes the alignment into an existing node.
 */
package app.ui.layout

import androidx.compose.ui.Alignment
import app.ui.modifier.ComposeNode
import app.ui.node.NodeProviderBase

/**
 * Modifier element whose node is a [PlaybackProgress] carrying [alignment].
 */
class AlignmentModifierElement(val alignment: Alignment.Horizontal) :
    NodeProviderBase() {
    override fun create(): ComposeNode = PlaybackProgress().apply {
        alignment = this@AlignmentModifierElement.alignment
    }

    /**
     * Casts the given node, so it must be a PlaybackProgress such as the one create returns.
     */
    override fun update(node: ComposeNode) { node as PlaybackProgress
        node.alignment = alignment
    }

    override fun hashCode(): Int {
        return alignment.bias.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherModifierElement = other as? AlignmentModifierElement ?: return false
        return alignment == otherModifierElement.alignment
    }
}
