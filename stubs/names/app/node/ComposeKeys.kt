// Join: app.node.ComposeKeys hands on to androidx.compose.ui.node.ComposeUiNode.Companion (node factory and setters).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package app.node

import androidx.compose.ui.node.ComposeUiNode

/** The ComposeUiNode factory and setters under the names the callers use (static fields, also for Java). */
class ComposeKeys private constructor() {
    companion object {
        @JvmField val CONSTRUCTOR = ComposeUiNode.Constructor
        @JvmField val CompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        @JvmField val CompositionLocals = ComposeUiNode.SetResolvedCompositionLocals
        @JvmField val Flag = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
        @JvmField val MeasurePolicy = ComposeUiNode.SetMeasurePolicy
        @JvmField val Modifier = ComposeUiNode.SetModifier
        @JvmField val NodeFactory = ComposeUiNode.Constructor
        @JvmField val SET_KEY = ComposeUiNode.SetCompositeKeyHash
        @JvmField val SET_KEY_HASH = ComposeUiNode.SetCompositeKeyHash
        @JvmField val SET_LOCAL_MAP = ComposeUiNode.SetResolvedCompositionLocals
        @JvmField val SET_MEASURE_POLICY = ComposeUiNode.SetMeasurePolicy
        @JvmField val SET_MODIFIER = ComposeUiNode.SetModifier
        @JvmField val attachKey = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
        @JvmField val compoundHashKey = ComposeUiNode.SetCompositeKeyHash
        @JvmField val localMapKey = ComposeUiNode.SetResolvedCompositionLocals
        @JvmField val measurePolicyKey = ComposeUiNode.SetMeasurePolicy
        @JvmField val modifierKey = ComposeUiNode.SetModifier
        @JvmField val nodeFactory = ComposeUiNode.Constructor
        @JvmField val setAlignment = ComposeUiNode.SetMeasurePolicy
        @JvmField val setLocals = ComposeUiNode.SetResolvedCompositionLocals
    }
}
