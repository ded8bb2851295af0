// Join: layout.Brushes hands on to androidx.compose.foundation.layout.SizeKt (height, fillMaxWidth, size), as app.ui.layout.SizeModifiers.
package layout

typealias Brushes = app.ui.layout.SizeModifiers
