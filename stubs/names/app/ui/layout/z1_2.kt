// Join: app.ui.layout.z1_2 is c0.z1_2 under the readable package (the same library class).
package app.ui.layout

typealias z1_2 = c0.z1_2

/** PaddingValues(start, top, end, bottom) in dp. */
fun z1_2(start: Number, top: Number, end: Number, bottom: Number) = c0.z1_2(start, top, end, bottom)
