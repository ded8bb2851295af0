/*
 * Shows the game entries as a grid of equal-width cards and sends each card click, exception or
 * pointer position to the single onEvent callback as an untyped value. The available width picks
 * the column count, and each chunk of entries becomes one weighted Row.
 */
package app.games

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.unit.dp
import kotlin.coroutines.CoroutineContext

private class BoxContentLambda(
    private val onEvent: (Any) -> Unit
) {
    @Composable
    fun BoxContent(scope: BoxWithConstraintsScope) {
        val maxWidth   = scope.maxWidth
        // Widths of 620dp or more give three columns and narrower ones give two, so 400dp gives 2.
        val columns    = if (maxWidth >= 620. dp) 3 else 2
        Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
            val rows = gameEntries.chunked(columns)
            for (row in rows) {
                Row(
                        modifier = Modifier. fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    for (item in row) {
                        // Keyed on onEvent and item, so the click lambda is kept across
                        // recompositions until either of them changes.
                        val onClick = remember(onEvent, item) { { onEvent(item) } }
                        GameEntryCard(item, Modifier.weight(1f), onClick)
                    }
                    // Pad the last row so its cards keep the same width
                    val missing = columns - row.size
                    // Each spacer takes one card's weight, so 7 entries in 3 columns leave a last
                    // row of 1 card plus 2 spacers.
                    for (i in 0 until missing) Spacer(Modifier.weight(1f))
                }
            }
        }
    }

    @Suppress("unused")
    fun onException(exception: Throwable, value: Any?, ctx: CoroutineContext) {
        onEvent(exception)
    }

    @Suppress("unused")
    fun onPointerChange(previous: PointerInputChange, change: PointerInputChange, offset: Offset) {
        // Only the new position is sent; previous and offset are ignored.
        onEvent(change.position)
    }
}
