// Hands on to coil3.Image (coil 3).
package y8

typealias i_2 = coil3.Image
