// Join: node.ComposeKeys hands on to androidx.compose.ui.node.ComposeUiNode.Companion (node factory and setters).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package node

import androidx.compose.ui.node.ComposeUiNode

/** The ComposeUiNode factory and setters under the names the callers use (static fields, also for Java). */
class ComposeKeys private constructor() {
    companion object {
        @JvmField val CONSTRUCTOR = ComposeUiNode.Constructor
        @JvmField val Constructor = ComposeUiNode.Constructor
        @JvmField val SET_COMPOSITE_KEY = ComposeUiNode.SetCompositeKeyHash
        @JvmField val SET_INITIAL = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
        @JvmField val SET_LOCALS = ComposeUiNode.SetResolvedCompositionLocals
        @JvmField val SET_MEASURE_POLICY = ComposeUiNode.SetMeasurePolicy
        @JvmField val SET_MODIFIER = ComposeUiNode.SetModifier
        /**
         * SetAlignment and setAlignment give ComposeUiNode.SetMeasurePolicy, as SET_MEASURE_POLICY
         * does; ComposeUiNode.Companion has no alignment setter.
         */
        @JvmField val SetAlignment = ComposeUiNode.SetMeasurePolicy
        @JvmField val SetKeyHash = ComposeUiNode.SetCompositeKeyHash
        @JvmField val SetLocals = ComposeUiNode.SetResolvedCompositionLocals
        @JvmField val SetModifier = ComposeUiNode.SetModifier
        @JvmField val Update = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
        @JvmField val applier = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
        @JvmField val applyNode = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
        @JvmField val attachFlag = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
        @JvmField val compoundHash = ComposeUiNode.SetCompositeKeyHash
        @JvmField val constructor = ComposeUiNode.Constructor
        @JvmField val factory = ComposeUiNode.Constructor
        @JvmField val hashKey = ComposeUiNode.SetCompositeKeyHash
        @JvmField val keyApplier = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
        @JvmField val localMap = ComposeUiNode.SetResolvedCompositionLocals
        @JvmField val localMapKey = ComposeUiNode.SetResolvedCompositionLocals
        @JvmField val measurePolicy = ComposeUiNode.SetMeasurePolicy
        @JvmField val measurePolicyKey = ComposeUiNode.SetMeasurePolicy
        @JvmField val modifier = ComposeUiNode.SetModifier
        @JvmField val modifierKey = ComposeUiNode.SetModifier
        @JvmField val nodeFactory = ComposeUiNode.Constructor
        @JvmField val reconcileNode = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
        @JvmField val reconciler = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
        @JvmField val setBlockKey = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
        @JvmField val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        @JvmField val setHash = ComposeUiNode.SetCompositeKeyHash
        @JvmField val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        @JvmField val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
        @JvmField val setLocals = ComposeUiNode.SetResolvedCompositionLocals
        @JvmField val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        @JvmField val setModifier = ComposeUiNode.SetModifier
        @JvmField val applyOnUpdate = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
        @JvmField val setAlignment = ComposeUiNode.SetMeasurePolicy
    }
}
