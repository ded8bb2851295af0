package app.ui.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment

/**
 * Node of [AlignmentModifierElement]: the horizontal alignment a child asks of its column.
 */
class PlaybackProgress : Modifier.Node() {
    lateinit var alignment: Alignment.Horizontal
}
