// Join: c1.a9_2 hands on to androidx.compose.material3.Typography (styles under their R8 field letters).
package c1

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle

typealias a9_2 = Typography

val Typography.g: TextStyle get() = titleLarge
val Typography.h: TextStyle get() = titleMedium
val Typography.j: TextStyle get() = bodyLarge
val Typography.k: TextStyle get() = bodyMedium
val Typography.m: TextStyle get() = labelLarge
