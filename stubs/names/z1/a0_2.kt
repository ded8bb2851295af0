// Join: z1.a0_2 hands on to androidx.compose.ui.focus.FocusState.
package z1

typealias a0_2 = androidx.compose.ui.focus.FocusState
