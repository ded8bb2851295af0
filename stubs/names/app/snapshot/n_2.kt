// app.snapshot.n_2 -> androidx.compose.runtime.Composer.Companion (= g1.n_2); a is Composer.Empty.
package app.snapshot

object n_2 {
    @JvmField val a: Any = androidx.compose.runtime.Composer.Empty
}
