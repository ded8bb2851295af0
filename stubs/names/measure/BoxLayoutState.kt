// Join: measure.BoxLayoutState hands on to androidx.compose.ui.layout.MeasurePolicy (of a Box).
package measure

typealias BoxLayoutState = androidx.compose.ui.layout.MeasurePolicy
