// Join: app.compose.q5_2 is c1.q5_2 under the readable package (the same material3 class).
package app.compose

typealias q5_2 = c1.q5_2
