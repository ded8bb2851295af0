// Join: compose.Text is app.compose.Text under another package (material3 Text).
package compose

typealias Text = app.compose.Text
