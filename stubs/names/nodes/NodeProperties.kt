// Join: nodes.NodeProperties hands on to androidx.compose.ui.node.ComposeUiNode.Companion (node factory and setters).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package nodes

import androidx.compose.ui.node.ComposeUiNode

/** The ComposeUiNode factory and setters under the names the callers use (static fields, also for Java). */
class NodeProperties private constructor() {
    companion object {
        @JvmField val factory = ComposeUiNode.Constructor
        @JvmField val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        @JvmField val setLocals = ComposeUiNode.SetResolvedCompositionLocals
        @JvmField val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        @JvmField val setHash = ComposeUiNode.SetCompositeKeyHash
        @JvmField val setModifier = ComposeUiNode.SetModifier
        @JvmField val applyReuse = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
        @JvmField val rootUpdate = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
    }
}
