// Join: vector.ImageVector hands on to androidx.compose.ui.graphics.vector.ImageVector.
package vector

typealias ImageVector = androidx.compose.ui.graphics.vector.ImageVector
