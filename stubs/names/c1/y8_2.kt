// Join: c1.y8_2 hands on to androidx.compose.material3.TopAppBarColors.
package c1

typealias y8_2 = androidx.compose.material3.TopAppBarColors
