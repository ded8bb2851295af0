// Join: app.compose.e3_2 is c1.e3_2 under the readable package (the same material3 class).
package app.compose

typealias e3_2 = c1.e3_2
