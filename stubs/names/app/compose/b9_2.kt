// Join: app.compose.b9_2 is c1.b9_2 under the readable package (the same material3 class).
package app.compose

typealias b9_2 = c1.b9_2
