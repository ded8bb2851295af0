// Join: Alignment.Horizontal.bias hands on to androidx.compose.ui.BiasAlignment.Horizontal.bias, for callers in app.ui.layout.
package app.ui.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment

val Alignment.Horizontal.bias: Float get() = (this as BiasAlignment.Horizontal).bias
