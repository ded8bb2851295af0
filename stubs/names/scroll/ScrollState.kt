// Join: scroll.ScrollState hands on to androidx.compose.foundation.ScrollState.
package scroll

typealias ScrollState = androidx.compose.foundation.ScrollState
