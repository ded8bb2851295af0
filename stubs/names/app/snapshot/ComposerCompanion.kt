// app.snapshot.ComposerCompanion -> androidx.compose.runtime.Composer.Companion: Empty is Composer.Empty.
package app.snapshot

object ComposerCompanion {
    @JvmField val Empty: Any = androidx.compose.runtime.Composer.Empty
    @JvmField val empty: Any = androidx.compose.runtime.Composer.Empty
}
