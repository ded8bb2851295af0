// Join: app.compose.t8_2 is c1.t8_2 under the readable package (the same material3 class).
package app.compose

typealias t8_2 = c1.t8_2
