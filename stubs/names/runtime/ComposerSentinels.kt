// runtime.ComposerSentinels -> androidx.compose.runtime.Composer.Companion: EMPTY is Composer.Empty.
package runtime

object ComposerSentinels {
    @JvmField val EMPTY: Any = androidx.compose.runtime.Composer.Empty
}
