// Join: app.text.font.FontWeight hands on to androidx.compose.ui.text.font.FontWeight.
package app.text.font

typealias FontWeight = androidx.compose.ui.text.font.FontWeight
