// Join: app.ui.layout.BoxScopeInstance hands on to foundation-layout's BoxScopeInstance (align, matchParentSize).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.layout

import androidx.compose.foundation.layout.BoxScope

class BoxScopeInstance private constructor() : BoxScope by androidx.compose.foundation.layout.BoxScopeInstance {
    companion object {
        @JvmField val INSTANCE = BoxScopeInstance()
    }
}
