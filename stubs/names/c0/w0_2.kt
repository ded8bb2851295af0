// Join: c0.w0_2 hands on to androidx.compose.foundation.layout.FlowRowScope.
package c0

typealias w0_2 = androidx.compose.foundation.layout.FlowRowScope
