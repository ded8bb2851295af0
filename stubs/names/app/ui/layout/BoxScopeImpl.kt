// Join: app.ui.layout.BoxScopeImpl hands on to foundation-layout's BoxScopeInstance (align, matchParentSize).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.layout

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance

class BoxScopeImpl private constructor() : BoxScope by BoxScopeInstance {
    companion object {
        @JvmField val Instance = BoxScopeImpl()
    }
}
