// Join: app.lazylayout.ScrollAnimators hands on to androidx.compose.foundation.lazy.LazyItemScope (for Kotlin callers that cast an item's scope; the first-commit ScrollAnimators.java is a copy of the library's LazyItemScopeImpl and stays pending).
package app.lazylayout

typealias ScrollAnimators = androidx.compose.foundation.lazy.LazyItemScope
