// runtime.ComposerState -> androidx.compose.runtime.Composer (readable aliases of its members: app/snapshot/Composer.kt).
package runtime

typealias ComposerState = androidx.compose.runtime.Composer
