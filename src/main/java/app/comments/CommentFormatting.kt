package app.comments

import androidx.compose.runtime.MutableState

/** The comment box's formatting buttons (StateSetterAction 5-8). */
object CommentFormatting {
    /** [text] with an empty pair of [marker]s at its end to type between: bold "**", italic "_", spoiler "||". */
    @JvmStatic
    fun insertMarker(text: String, marker: String): String = text + marker + marker

    /** The Boolean [state] holds (case 8 flips it). */
    @JvmStatic
    fun readFlag(state: MutableState<*>): Boolean = state.value as Boolean
}
