// Join: Color.f as app.home's Kotlin files name it hands on to androidx.compose.ui.graphics.Color.White (b2.w_2.f).
package app.home

import androidx.compose.ui.graphics.Color

val Color.Companion.f: Color get() = White
