// Join: node.LayoutNodeCompanion hands on to androidx.compose.ui.node.ComposeUiNode.Companion.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package node

import androidx.compose.ui.node.ComposeUiNode

class LayoutNodeCompanion private constructor() {
    companion object {
        @JvmField val Companion: ComposeUiNode.Companion = ComposeUiNode.Companion
        @JvmField val INSTANCE: ComposeUiNode.Companion = ComposeUiNode.Companion
        @JvmField val companion: ComposeUiNode.Companion = ComposeUiNode.Companion
        @JvmField val instance: ComposeUiNode.Companion = ComposeUiNode.Companion
    }
}
