// Join: e0.s_2 hands on to androidx.compose.foundation.lazy.LazyLayoutScrollScope(state, scrollScope) (the int is R8's kind).
package e0

import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.lazy.LazyLayoutScrollScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.layout.LazyLayoutScrollScope

fun s_2(scrollScope: ScrollScope, state: LazyListState, kind: Int): LazyLayoutScrollScope = LazyLayoutScrollScope(state, scrollScope)
