// Join: app.compose.node.LayoutNodeCompanion hands on to androidx.compose.ui.node.ComposeUiNode.Companion.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package app.compose.node

import androidx.compose.ui.node.ComposeUiNode

class LayoutNodeCompanion private constructor() {
    companion object {
        @JvmField val INSTANCE: ComposeUiNode.Companion = ComposeUiNode.Companion
    }
}
