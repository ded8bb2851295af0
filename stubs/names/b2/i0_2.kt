// Join: b2.i0_2 hands on to androidx.compose.ui.graphics.Matrix (its float values as `a`).
package b2

import androidx.compose.ui.graphics.Matrix

typealias i0_2 = Matrix

/** The matrix's 16 values. */
val Matrix.a: FloatArray get() = values
