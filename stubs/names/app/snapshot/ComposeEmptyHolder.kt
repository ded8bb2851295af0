// app.snapshot.ComposeEmptyHolder -> androidx.compose.runtime.Composer.Companion: EMPTY/empty/Empty are Composer.Empty.
package app.snapshot

import androidx.compose.runtime.Composer

object ComposeEmptyHolder {
    @JvmField val EMPTY: Any = Composer.Empty
    @JvmField val empty: Any = Composer.Empty
    @JvmField val Empty: Any = Composer.Empty
}
