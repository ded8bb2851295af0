// Join: widgets.Text is app.compose.Text under another package (material3 Text).
package widgets

typealias Text = app.compose.Text
