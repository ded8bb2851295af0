// Join: app.ui.layout.Arrangement hands on to androidx.compose.foundation.layout.Arrangement.
package app.ui.layout

typealias Arrangement = androidx.compose.foundation.layout.Arrangement
