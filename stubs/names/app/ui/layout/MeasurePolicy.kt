// Join: app.ui.layout.MeasurePolicy hands on to androidx.compose.ui.layout.MeasurePolicy.
package app.ui.layout

typealias MeasurePolicy = androidx.compose.ui.layout.MeasurePolicy
