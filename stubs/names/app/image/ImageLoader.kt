// Join: app.image.ImageLoader hands on to androidx.compose.ui.graphics.vector.ImageVector.
package app.image

typealias ImageLoader = androidx.compose.ui.graphics.vector.ImageVector
