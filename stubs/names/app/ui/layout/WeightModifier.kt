// Join: app.ui.layout.WeightModifier hands on to androidx.compose.foundation.layout.LayoutWeightElement (RowScope/ColumnScope.weight).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
package app.ui.layout

typealias WeightModifier = androidx.compose.foundation.layout.LayoutWeightElement
