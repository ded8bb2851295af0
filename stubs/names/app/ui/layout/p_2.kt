// Join: app.ui.layout.p_2 is c0.p_2 under the readable package (the same library class).
package app.ui.layout

typealias p_2 = c0.p_2
