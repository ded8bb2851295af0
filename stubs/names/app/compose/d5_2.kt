// Join: app.compose.d5_2 is c1.d5_2 under the readable package (the same material3 class).
package app.compose

typealias d5_2 = c1.d5_2
