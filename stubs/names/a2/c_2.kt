// Join: a2.c_2 hands on to androidx.compose.ui.geometry.Rect.
package a2

typealias c_2 = androidx.compose.ui.geometry.Rect
