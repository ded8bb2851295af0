// Join: r3.m_2 hands on to androidx.compose.ui.unit.LayoutDirection.
package r3

typealias m_2 = androidx.compose.ui.unit.LayoutDirection
