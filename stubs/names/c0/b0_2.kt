// Join: c0.b0_2 hands on to androidx.compose.foundation.layout.ColumnScope (the sheet and card content scopes).
package c0

typealias b0_2 = androidx.compose.foundation.layout.ColumnScope
