// Join: app.lazylayout.EpisodeLoader hands on to androidx.compose.foundation.lazy.LazyListState (for Kotlin callers; the first-commit app/lazylayout files are a copy of its internals).
package app.lazylayout

typealias EpisodeLoader = androidx.compose.foundation.lazy.LazyListState
