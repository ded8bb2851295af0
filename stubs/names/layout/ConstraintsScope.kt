// Join: layout.ConstraintsScope hands on to androidx.compose.foundation.layout.BoxWithConstraintsScope.
package layout

typealias ConstraintsScope = androidx.compose.foundation.layout.BoxWithConstraintsScope
