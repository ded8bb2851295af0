// Join: app.compose.p7_2 hands on to androidx.compose.material3.SnackbarHostState (b = showSnackbar(message), the other arguments at their defaults)
package app.compose

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult

typealias p7_2 = SnackbarHostState

suspend fun SnackbarHostState.b(message: String): SnackbarResult = showSnackbar(message)
