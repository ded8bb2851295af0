// Join: app.ui.layout.u_2 is c0.u_2 under the readable package (the same library class).
package app.ui.layout

typealias u_2 = c0.u_2
