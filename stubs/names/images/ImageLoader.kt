// Join: images.ImageLoader hands on to androidx.compose.ui.graphics.vector.ImageVector.
package images

typealias ImageLoader = androidx.compose.ui.graphics.vector.ImageVector
