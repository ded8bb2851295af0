// Join: a2.e_2 hands on to androidx.compose.ui.geometry.Size (its constructor boxes the packed long).
package a2

typealias e_2 = androidx.compose.ui.geometry.Size
