// Join: app.graphics.w_2 is b2.w_2 under the readable package (androidx.compose.ui.graphics.Color).
package app.graphics

typealias w_2 = b2.w_2
