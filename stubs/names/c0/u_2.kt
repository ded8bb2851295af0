// Join: c0.u_2 hands on to androidx.compose.foundation.layout.BoxScopeInstance (align).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package c0

import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object u_2 {
    /**
     * a is this holder itself, not BoxScopeInstance.
     */
    @JvmField val a: u_2 = this

    /** BoxScope.align(modifier, alignment) */
    fun a(modifier: Modifier, alignment: Alignment): Modifier = with(BoxScopeInstance) { modifier.align(alignment) }
}
