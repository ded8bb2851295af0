// Join: material.TextStyles hands on to androidx.compose.material3.Typography (body = bodyMedium, as c1.a9_2.k).
package material

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle

typealias TextStyles = Typography

val Typography.body: TextStyle get() = bodyMedium
