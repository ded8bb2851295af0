// Join: app.ui.measure.LayoutScope hands on to androidx.compose.ui.layout.MeasureScope.
package app.ui.measure

typealias LayoutScope = androidx.compose.ui.layout.MeasureScope
