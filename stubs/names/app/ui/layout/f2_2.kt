// Join: app.ui.layout.f2_2 is c0.f2_2 under the readable package (the same library class).
package app.ui.layout

typealias f2_2 = c0.f2_2
