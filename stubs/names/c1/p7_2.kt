// Join: c1.p7_2 hands on to androidx.compose.material3.SnackbarHostState (what c1.s5_2's SnackbarHost shows).
package c1

typealias p7_2 = androidx.compose.material3.SnackbarHostState
