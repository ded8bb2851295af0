// Join: o2.n_2 hands on to androidx.compose.ui.input.pointer.PointerEventTimeoutCancellationException (constructed with the timeout in ms).
package o2

typealias n_2 = androidx.compose.ui.input.pointer.PointerEventTimeoutCancellationException
