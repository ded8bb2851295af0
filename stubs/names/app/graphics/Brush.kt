// Join: app.graphics.Brush hands on to androidx.compose.ui.graphics.Brush.
package app.graphics

typealias Brush = androidx.compose.ui.graphics.Brush
