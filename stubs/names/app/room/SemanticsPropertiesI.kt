// Hands on to androidx.compose.ui.semantics.SemanticsProperties.Disabled (compose ui): field i of the object, in declaration order.
package app.room

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey

val SemanticsProperties.i: SemanticsPropertyKey<Unit>
    get() = SemanticsProperties.Disabled
