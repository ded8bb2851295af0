// Join: u2.g_2 hands on to androidx.compose.ui.node.ComposeUiNode.Companion (node factory and setters).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package u2

import androidx.compose.ui.node.ComposeUiNode

object g_2 {
    @JvmField val b = ComposeUiNode.Constructor
    @JvmField val d = ComposeUiNode.SetModifier
    @JvmField val e = ComposeUiNode.SetResolvedCompositionLocals
    @JvmField val f_2 = ComposeUiNode.SetMeasurePolicy
    @JvmField val g = ComposeUiNode.SetCompositeKeyHash
    @JvmField val h = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
}
