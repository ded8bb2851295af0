// app.snapshot.ComposableSlot -> androidx.compose.runtime.ProvidedValue
package app.snapshot

typealias ComposableSlot<T> = androidx.compose.runtime.ProvidedValue<T>
