// Join: c0.o1_2 hands on to androidx.compose.foundation.layout.LayoutWeightElement (RowScope/ColumnScope.weight).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
package c0

typealias o1_2 = androidx.compose.foundation.layout.LayoutWeightElement
