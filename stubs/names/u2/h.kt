// Join: u2.h hands on to androidx.compose.ui.node.ComposeUiNode (its Companion as field o).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package u2

import androidx.compose.ui.node.ComposeUiNode

object h {
    @JvmField val o: ComposeUiNode.Companion = ComposeUiNode.Companion
}
