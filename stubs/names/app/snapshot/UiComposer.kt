// app.snapshot.UiComposer -> androidx.compose.runtime.Composer (readable aliases of its members: Composer.kt here).
package app.snapshot

typealias UiComposer = androidx.compose.runtime.Composer
