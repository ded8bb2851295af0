// Join: app.ui.box.BoxLayoutState hands on to androidx.compose.ui.layout.MeasurePolicy (of a Box).
package app.ui.box

typealias BoxLayoutState = androidx.compose.ui.layout.MeasurePolicy
