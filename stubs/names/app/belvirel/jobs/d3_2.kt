// R8-merged holder of foundation gesture functions: k = ScrollableState.animateScrollBy(value) with the default spring spec
package app.belvirel.jobs

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.animateScrollBy

object d3_2 {
    @JvmStatic suspend fun k(state: ScrollableState, value: Float): Float = state.animateScrollBy(value)
}
