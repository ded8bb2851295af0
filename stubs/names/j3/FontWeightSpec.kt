// Join: j3.FontWeightSpec hands on to androidx.compose.ui.text.font.FontStyle (the third argument; weight = its Int value).
package j3

import androidx.compose.ui.text.font.FontStyle

typealias FontWeightSpec = FontStyle

val FontStyle.weight: Int get() = value
