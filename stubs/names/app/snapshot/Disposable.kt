// app.snapshot.Disposable -> androidx.compose.runtime.DisposableEffectResult (dispose())
package app.snapshot

typealias Disposable = androidx.compose.runtime.DisposableEffectResult
