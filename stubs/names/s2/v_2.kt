// Join: s2.v_2 hands on to androidx.compose.ui.layout.LayoutCoordinates (isAttached as n(), transformToScreen as o(values)).
package s2

import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.layout.LayoutCoordinates

typealias v_2 = LayoutCoordinates

fun LayoutCoordinates.n(): Boolean = isAttached

/** transformToScreen on a matrix given by its values. */
fun LayoutCoordinates.o(values: FloatArray) = transformToScreen(Matrix(values))

/** The packed IntSize of the coordinates' size. */
fun LayoutCoordinates.t(): Long = size.packedValue
