// Join: app.ui.layout.x1_2 is c0.x1_2 under the readable package (the same library class).
package app.ui.layout

typealias x1_2 = c0.x1_2
