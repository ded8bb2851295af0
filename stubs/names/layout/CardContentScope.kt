// Join: layout.CardContentScope hands on to androidx.compose.foundation.layout.ColumnScope (the scope a material3 Card hands its content).
package layout

typealias CardContentScope = androidx.compose.foundation.layout.ColumnScope
