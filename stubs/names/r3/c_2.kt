// Join: r3.c_2 hands on to androidx.compose.ui.unit.Density.
package r3

typealias c_2 = androidx.compose.ui.unit.Density

/** Density.toDp of a pixel count, as its dp value. */
fun androidx.compose.ui.unit.Density.U(px: Int): Float = with(this) { px.toDp().value }

/** Density.density under its R8 name. */
fun androidx.compose.ui.unit.Density.a(): Float = density
