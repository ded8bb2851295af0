// Join: s2.p0_2 hands on to androidx.compose.ui.layout.MeasurePolicy.
package s2

typealias p0_2 = androidx.compose.ui.layout.MeasurePolicy
