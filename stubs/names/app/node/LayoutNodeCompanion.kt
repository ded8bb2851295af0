// Join: app.node.LayoutNodeCompanion hands on to androidx.compose.ui.node.ComposeUiNode.Companion.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package app.node

import androidx.compose.ui.node.ComposeUiNode

class LayoutNodeCompanion private constructor() {
    companion object {
        @JvmField val INSTANCE: ComposeUiNode.Companion = ComposeUiNode.Companion
        @JvmField val instance: ComposeUiNode.Companion = ComposeUiNode.Companion
    }
}
