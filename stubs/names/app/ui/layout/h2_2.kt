// Join: app.ui.layout.h2_2 is c0.h2_2 under the readable package (the same library class).
package app.ui.layout

typealias h2_2 = c0.h2_2
