// Join: app.compose.node.ComposeKeys hands on to androidx.compose.ui.node.ComposeUiNode.Companion (node factory and setters).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package app.compose.node

import androidx.compose.ui.node.ComposeUiNode

/** The ComposeUiNode factory and setters under the names the callers use (static fields, also for Java). */
class ComposeKeys private constructor() {
    companion object {
        @JvmField val constructor = ComposeUiNode.Constructor
        @JvmField val flag = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
        @JvmField val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        @JvmField val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
        @JvmField val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        @JvmField val setModifier = ComposeUiNode.SetModifier
    }
}
