// Join: j3.FontStyleSpec hands on to androidx.compose.ui.text.font.FontSynthesis (the fourth argument; style = its Int value).
package j3

import androidx.compose.ui.text.font.FontSynthesis

typealias FontStyleSpec = FontSynthesis

val FontSynthesis.style: Int get() = value
