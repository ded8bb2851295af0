// Join: app.ui.layout.y_2 is c0.y_2 under the readable package (the same library class).
package app.ui.layout

typealias y_2 = c0.y_2
