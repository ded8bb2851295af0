package callbacks

import search.SearchViewModel

/**
 * A view-model action the screens remember as a click handler; [kind] picks it: 2 is the search's retry (the
 * offline view's button), which runs the search again from the first page.
 */
class ViewModelCallback(val viewModel: Any?, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            2 -> (viewModel as SearchViewModel).launchSearch(false)
            else -> error("ViewModelCallback kind $kind")
        }
    }
}
