// Join: c0.h2_2 hands on to androidx.compose.foundation.layout.RowScopeInstance.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package c0

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance

object h2_2 {
    @JvmField val a: RowScope = RowScopeInstance
}
