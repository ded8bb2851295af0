// Join: app.ui.layout.w0_2 is c0.w0_2 under the readable package (the same library class).
package app.ui.layout

typealias w0_2 = c0.w0_2
