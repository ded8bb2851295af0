// Join: app.ui.layout.ColumnScope hands on to androidx.compose.foundation.layout.ColumnScope.
package app.ui.layout

typealias ColumnScope = androidx.compose.foundation.layout.ColumnScope
