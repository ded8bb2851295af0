// Join: app.ui.layout.d2_2 is c0.d2_2 under the readable package (the same library class).
package app.ui.layout

typealias d2_2 = c0.d2_2
