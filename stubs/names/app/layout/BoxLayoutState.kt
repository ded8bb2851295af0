// Join: app.layout.BoxLayoutState hands on to androidx.compose.ui.layout.MeasurePolicy (of a Box).
package app.layout

typealias BoxLayoutState = androidx.compose.ui.layout.MeasurePolicy
