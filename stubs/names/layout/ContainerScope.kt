// Join: layout.ContainerScope hands on to androidx.compose.foundation.layout.BoxScope (the scope a Box hands its content).
package layout

typealias ContainerScope = androidx.compose.foundation.layout.BoxScope
