// Join: z1.w_2 hands on to androidx.compose.ui.focus.FocusRequester.
package z1

typealias w_2 = androidx.compose.ui.focus.FocusRequester
