// Join: app.ui.layout.g2_2 is c0.g2_2 under the readable package (the same library class).
package app.ui.layout

typealias g2_2 = c0.g2_2
