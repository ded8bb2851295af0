// Join: b2.h0_2 hands on to androidx.compose.ui.graphics.LinearGradient.
package b2

typealias h0_2 = androidx.compose.ui.graphics.LinearGradient
