// Join: z1.b0_2 hands on to androidx.compose.ui.focus.FocusStateImpl (a() = isFocused; internal to Compose ui).
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE")

package z1

import androidx.compose.ui.focus.FocusStateImpl

typealias b0_2 = FocusStateImpl

fun FocusStateImpl.a(): Boolean = isFocused
