// Join: c1.g8_2 hands on to androidx.compose.material3.TextFieldColors.
package c1

typealias g8_2 = androidx.compose.material3.TextFieldColors
