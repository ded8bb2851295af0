// Join: app.compose.w4_2 is c1.w4_2 under the readable package (the same material3 class).
package app.compose

typealias w4_2 = c1.w4_2
