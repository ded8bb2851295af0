// Join: q3.p_2 hands on to androidx.compose.ui.text.style.TextGeometricTransform (a = scaleX, b = skewX).
package q3

import androidx.compose.ui.text.style.TextGeometricTransform

typealias p_2 = TextGeometricTransform

val TextGeometricTransform.a: Float get() = scaleX
val TextGeometricTransform.b: Float get() = skewX
