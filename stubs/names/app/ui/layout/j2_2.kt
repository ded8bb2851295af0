// Join: app.ui.layout.j2_2 is c0.j2_2 under the readable package (the same library class).
package app.ui.layout

typealias j2_2 = c0.j2_2
