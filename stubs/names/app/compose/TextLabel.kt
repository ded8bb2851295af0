// Join: app.compose.TextLabel is app.compose.Text under another name (material3 Text).
package app.compose

typealias TextLabel = app.compose.Text
