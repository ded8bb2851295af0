/*
 * Supplies AnimeListComponents nodes tied to one Callback: createNode builds a node from source,
 * bindNode puts source onto an existing node, and equality and hashing follow source.
 */
package app.factory

import callbacks.Callback
import modifier.ComposeNode
import node.NodeProviderBase

private class ComposeNodeProvider(
    val source: Callback,
) : NodeProviderBase<ComposeNode>() {
    override fun createNode(): ComposeNode =
        AnimeListComponents(source)

    override fun bindNode(node: ComposeNode) {
        // The cast is unchecked, so any other ComposeNode type throws ClassCastException.
        val components = node as AnimeListComponents
        components.callback = source
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ComposeNodeProvider) return false
        // Reference comparison: providers wrapping equal but distinct callbacks are unequal.
        return source === other.source
    }

    override fun hashCode(): Int = source.hashCode()
}
