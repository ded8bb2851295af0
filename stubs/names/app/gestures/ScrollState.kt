// Join: app.gestures.ScrollState hands on to androidx.compose.foundation.ScrollState.
package app.gestures

typealias ScrollState = androidx.compose.foundation.ScrollState
