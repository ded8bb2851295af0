// Join: nodes.ComposeKeys hands on to androidx.compose.ui.node.ComposeUiNode.Companion (node factory and setters).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package nodes

import androidx.compose.ui.node.ComposeUiNode

/** The ComposeUiNode factory and setters under the names the callers use (static fields, also for Java). */
class ComposeKeys private constructor() {
    companion object {
        @JvmField val ColumnStyleDefault = ComposeUiNode.Constructor
        @JvmField val SetDefault = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
        @JvmField val SetHash = ComposeUiNode.SetCompositeKeyHash
        @JvmField val SetLocalMap = ComposeUiNode.SetResolvedCompositionLocals
        @JvmField val SetMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        @JvmField val SetModifier = ComposeUiNode.SetModifier
    }
}
