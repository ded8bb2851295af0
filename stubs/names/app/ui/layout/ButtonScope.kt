// Join: app.ui.layout.ButtonScope hands on to androidx.compose.foundation.layout.RowScope (the scope of a Button content).
package app.ui.layout

typealias ButtonScope = androidx.compose.foundation.layout.RowScope
