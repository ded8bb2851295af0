// Join: app.vector.ImageLoader hands on to androidx.compose.ui.graphics.vector.ImageVector.
package app.vector

typealias ImageLoader = androidx.compose.ui.graphics.vector.ImageVector
