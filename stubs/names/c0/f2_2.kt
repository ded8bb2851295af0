// Join: c0.f2_2 hands on to the library's RowMeasurePolicy, seen as androidx.compose.ui.layout.MeasurePolicy.
package c0

typealias f2_2 = androidx.compose.ui.layout.MeasurePolicy
