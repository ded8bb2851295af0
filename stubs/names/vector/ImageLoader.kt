// Join: vector.ImageLoader hands on to androidx.compose.ui.graphics.vector.ImageVector.
package vector

typealias ImageLoader = androidx.compose.ui.graphics.vector.ImageVector
