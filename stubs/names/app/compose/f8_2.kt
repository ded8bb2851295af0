// Join: app.compose.f8_2 is c1.f8_2 under the readable package (the same material3 class).
package app.compose

typealias f8_2 = c1.f8_2
