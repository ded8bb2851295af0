package newonapp

import androidx.compose.runtime.Composable
import search.ResultsScaffold
import search.SearchViewModel

/** "New on App": the catalog list of the shared search view model, without the search field; a title opens its details. */
@Composable
fun NewOnAppScreen(viewModel: SearchViewModel, onOpen: (String) -> Unit, onBack: () -> Unit) {
    ResultsScaffold("New on App", viewModel, onOpen, onBack) {}
}
