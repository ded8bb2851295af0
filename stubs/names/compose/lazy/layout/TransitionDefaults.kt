// Join: compose.lazy.layout.TransitionDefaults hands on to androidx.compose.foundation.lazy.grid.LazyGridItemScope (for Kotlin callers that cast a grid item's scope; the first-commit TransitionDefaults.java is a copy of the library's LazyGridItemScopeImpl and stays pending); for Java callers, TransitionDefaultsKt.itemModifier is the scope's animateItem with its defaults.
package compose.lazy.layout

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.ui.Modifier

typealias TransitionDefaults = androidx.compose.foundation.lazy.grid.LazyGridItemScope

/** TransitionDefaults.itemModifier(scope, modifier): `modifier.animateItem()` in the grid item's scope (the library's `animateItem$default` is synthetic, so Java cannot call it). */
fun itemModifier(scope: LazyGridItemScope, modifier: Modifier): Modifier = with(scope) { modifier.animateItem() }
