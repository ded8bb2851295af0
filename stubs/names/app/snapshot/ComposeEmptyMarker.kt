// app.snapshot.ComposeEmptyMarker -> the type of androidx.compose.runtime.Composer.Empty (an anonymous object): Any.
package app.snapshot

typealias ComposeEmptyMarker = Any
