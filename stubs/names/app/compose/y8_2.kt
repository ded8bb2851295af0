// Join: app.compose.y8_2 is c1.y8_2 under the readable package (the same material3 class).
package app.compose

typealias y8_2 = c1.y8_2
