// Join: icons.ImageLoader hands on to androidx.compose.ui.graphics.vector.ImageVector.
package icons

typealias ImageLoader = androidx.compose.ui.graphics.vector.ImageVector
