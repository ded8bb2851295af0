// Join: material.TextLabel is app.compose.Text under another name (material3 Text).
package material

typealias TextLabel = app.compose.Text
