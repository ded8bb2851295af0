// Join: app.ui.material.Text is app.compose.Text under another package (material3 Text).
package app.ui.material

typealias Text = app.compose.Text
