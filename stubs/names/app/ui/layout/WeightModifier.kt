// Join: app.ui.layout.WeightModifier hands on to RowScope.weight (foundation's LayoutWeightElement, whose class is internal) on c0.h2_2's RowScopeInstance.
package app.ui.layout

import androidx.compose.ui.Modifier

fun WeightModifier(weight: Float, fill: Boolean): Modifier = with(c0.h2_2.a) { Modifier.weight(weight, fill) }
