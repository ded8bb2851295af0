// Join: app.compose.s5_2 is c1.s5_2 under the readable package (the same material3 class).
package app.compose

typealias s5_2 = c1.s5_2
