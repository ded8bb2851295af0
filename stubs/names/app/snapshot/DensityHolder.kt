// app.snapshot.DensityHolder -> androidx.compose.runtime.State (a State of the Density)
package app.snapshot

typealias DensityHolder = androidx.compose.runtime.State<*>
