// Join: material.Text is app.compose.Text under another package (material3 Text).
package material

typealias Text = app.compose.Text
