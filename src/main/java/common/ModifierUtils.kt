package common

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester

/** Modifiers the lists share. */
object ModifierUtils {
    /** The focus target of item [index] among [requesters], when [enabled]. */
    @JvmStatic
    fun indexedModifier(requesters: List<*>, enabled: Boolean, index: Int): Modifier =
        if (enabled) Modifier.focusRequester(requesters[index] as FocusRequester) else Modifier
}
