// app.snapshot.x2 -> androidx.compose.runtime.StaticProvidableCompositionLocal (internal), held as its public ProvidableCompositionLocal
package app.snapshot

typealias x2<T> = androidx.compose.runtime.ProvidableCompositionLocal<T>
