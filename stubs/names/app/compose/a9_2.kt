// Join: app.compose.a9_2 is c1.a9_2 under the readable package (the same material3 class).
package app.compose

typealias a9_2 = c1.a9_2
