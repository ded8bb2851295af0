// Join: app.ui.layout.t2_2 is c0.t2_2 under the readable package (the same library class).
package app.ui.layout

typealias t2_2 = c0.t2_2
