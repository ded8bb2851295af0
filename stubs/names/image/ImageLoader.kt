// Join: image.ImageLoader hands on to androidx.compose.ui.graphics.vector.ImageVector.
package image

typealias ImageLoader = androidx.compose.ui.graphics.vector.ImageVector
