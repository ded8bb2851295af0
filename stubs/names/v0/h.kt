// Join: v0.h hands on to androidx.compose.foundation.text.selection.Selection (a = start, b = end, c = handlesCrossed; internal to Compose).
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE")

package v0

import androidx.compose.foundation.text.selection.Selection

typealias h = Selection

val Selection.a: Selection.AnchorInfo get() = start
val Selection.b: Selection.AnchorInfo get() = end
val Selection.c: Boolean get() = handlesCrossed
