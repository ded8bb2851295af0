// Join: c0.a0_2 hands on to the library's ColumnMeasurePolicy, seen as androidx.compose.ui.layout.MeasurePolicy.
package c0

typealias a0_2 = androidx.compose.ui.layout.MeasurePolicy
