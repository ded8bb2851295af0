// app.snapshot.s_2 -> androidx.compose.runtime.Composer (= g1.s_2; its letters are the extensions in g1/s_2.kt).
package app.snapshot

typealias s_2 = androidx.compose.runtime.Composer
