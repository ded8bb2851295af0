// Join: app.graphics.s0_2 hands on to androidx.compose.ui.graphics.Shadow (a = color, b = offset, as packed longs; c = blurRadius).
package app.graphics

import androidx.compose.ui.graphics.Shadow

typealias s0_2 = Shadow

val Shadow.a: Long get() = color.value.toLong()
val Shadow.b: Long get() = offset.packedValue
val Shadow.c: Float get() = blurRadius
