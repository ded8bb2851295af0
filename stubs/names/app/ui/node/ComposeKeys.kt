// Join: app.ui.node.ComposeKeys hands on to androidx.compose.ui.node.ComposeUiNode.Companion (node factory and setters).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package app.ui.node

import androidx.compose.ui.node.ComposeUiNode

/** The ComposeUiNode factory and setters under the names the callers use (static fields, also for Java). */
class ComposeKeys private constructor() {
    /**
     * Each name reads a ComposeUiNode.Companion member as it is. SetUpdate, flag, setFlag,
     * nodeHook and nodeUpdate all give ApplyOnDeactivatedNodeAssertion.
     */
    companion object {
        @JvmField val Constructor = ComposeUiNode.Constructor
        @JvmField val SetCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        @JvmField val SetLocalMap = ComposeUiNode.SetResolvedCompositionLocals
        @JvmField val SetMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        @JvmField val SetModifier = ComposeUiNode.SetModifier
        @JvmField val SetUpdate = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
        @JvmField val constructor = ComposeUiNode.Constructor
        @JvmField val factory = ComposeUiNode.Constructor
        @JvmField val flag = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
        @JvmField val keyHash = ComposeUiNode.SetCompositeKeyHash
        @JvmField val locals = ComposeUiNode.SetResolvedCompositionLocals
        @JvmField val measurePolicy = ComposeUiNode.SetMeasurePolicy
        @JvmField val modifier = ComposeUiNode.SetModifier
        @JvmField val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        @JvmField val setFlag = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
        @JvmField val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
        @JvmField val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        @JvmField val setModifier = ComposeUiNode.SetModifier
        @JvmField val nodeFactory = ComposeUiNode.Constructor
        @JvmField val nodeHook = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
        @JvmField val setLocals = ComposeUiNode.SetResolvedCompositionLocals
        @JvmField val nodeUpdate = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
    }
}
