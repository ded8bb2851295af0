// Join: app.image.IconImage hands on to androidx.compose.ui.graphics.vector.ImageVector.
package app.image

typealias IconImage = androidx.compose.ui.graphics.vector.ImageVector
