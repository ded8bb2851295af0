// Join: app.images.ImageLoader hands on to androidx.compose.ui.graphics.vector.ImageVector.
package app.images

typealias ImageLoader = androidx.compose.ui.graphics.vector.ImageVector
