// Join: app.ui.render.BoxLayoutState hands on to androidx.compose.ui.layout.MeasurePolicy (of a Box).
package app.ui.render

typealias BoxLayoutState = androidx.compose.ui.layout.MeasurePolicy
