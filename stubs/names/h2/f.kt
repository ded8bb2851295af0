// Join: h2.f hands on to androidx.compose.ui.graphics.vector.ImageVector.
package h2

typealias f = androidx.compose.ui.graphics.vector.ImageVector
