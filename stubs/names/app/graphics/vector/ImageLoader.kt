// Join: app.graphics.vector.ImageLoader hands on to androidx.compose.ui.graphics.vector.ImageVector.
package app.graphics.vector

typealias ImageLoader = androidx.compose.ui.graphics.vector.ImageVector
