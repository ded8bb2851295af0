// Join: app.compose.g8_2 is c1.g8_2 under the readable package (the same material3 class).
package app.compose

typealias g8_2 = c1.g8_2
