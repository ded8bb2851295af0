// app.snapshot.ComposerHandle -> androidx.compose.runtime.Composer
package app.snapshot

typealias ComposerHandle = androidx.compose.runtime.Composer
