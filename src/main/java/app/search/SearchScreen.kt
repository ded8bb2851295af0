/*
 * Bridges the main screen's call into search.SearchScreen by running it as a composable lambda
 * under the caller's composer.
 */
package app.search

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import search.SearchViewModel

/** The search tab as the main screen calls it (HomeScreenKt.ContentState, tab 1): search.SearchScreen. */
object SearchScreen {
    /**
     * The lambda is cast to its (Composer, Int) form and invoked directly, with changed masked to
     * its lowest bit.
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    @JvmStatic
    fun Content(viewModel: SearchViewModel, onOpen: (Any?) -> Unit, initialQuery: String?, onBack: () -> Unit, composer: Composer, changed: Int, defaults: Int) {
        // Each id search.SearchScreen opens is handed to onOpen unchanged.
        val body: @Composable () -> Unit = { search.SearchScreen(viewModel, { id -> onOpen(id) }, onBack) }
        (body as (Composer, Int) -> Unit)(composer, changed and 1)
    }
}
