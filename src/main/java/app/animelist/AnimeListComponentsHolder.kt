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
}
