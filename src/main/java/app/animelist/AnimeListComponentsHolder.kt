package app.animelist

import androidx.compose.runtime.State

/**
 * The library screen's outlined helpers as its Java item lambdas call them (R8 kept them in one static holder beside
 * the file facade `AnimeListComponentsKt`).
 */
object AnimeListComponents {
    /** Reads a flag state (the grid's `listState`, handed to each card). */
    @JvmStatic
    fun readFlag(state: State<*>): Boolean = state.value as Boolean

    /** The section header's count label ([count] beside [title]) as its restart lambda (ComposeUpdateWrapper 0) calls it. */
    @JvmStatic
    fun CountLabel(count: Int, changed: Int, composer: androidx.compose.runtime.Composer, title: String) =
        app.animelist.CountLabel(count, changed, composer, title)

    /** The library's filter field (OptionSelector) as its restart lambda (ComposeBlockInvoker 0) calls it; bit 7 of [defaults]: multiSelect left at false. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun OptionSelector(
        title: String, selectedValues: String?, defaultLabel: String, options: List<*>, onOptionSelected: Function1<*, *>,
        icon: androidx.compose.ui.graphics.vector.ImageVector, modifier: androidx.compose.ui.Modifier, multiSelect: Boolean,
        onClear: Function0<*>?, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int,
    ) {
        val body: @androidx.compose.runtime.Composable () -> Unit = {
            app.animelist.OptionSelector(
                title, selectedValues, defaultLabel, options as List<String>, onOptionSelected as (String) -> Unit, icon, modifier,
                if (defaults and 0x80 != 0) false else multiSelect, onClear as (() -> Unit)?,
            )
        }
        (body as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, changed and 1)
    }
}
