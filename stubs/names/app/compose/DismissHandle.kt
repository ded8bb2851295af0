// Join: app.compose.DismissHandle hands on to androidx.compose.material3.SnackbarData (what SnackbarHost hands its snackbar slot).
package app.compose

typealias DismissHandle = androidx.compose.material3.SnackbarData
