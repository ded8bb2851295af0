// runtime.ComposerCompanion -> androidx.compose.runtime.Composer.Companion: Empty/empty are Composer.Empty.
package runtime

object ComposerCompanion {
    @JvmField val Empty: Any = androidx.compose.runtime.Composer.Empty
    @JvmField val empty: Any = androidx.compose.runtime.Composer.Empty
}
