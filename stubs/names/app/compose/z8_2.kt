// Join: app.compose.z8_2 is c1.z8_2 under the readable package (the same material3 class).
package app.compose

typealias z8_2 = c1.z8_2
