package newonapp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import search.ResultsScaffold
import search.SearchViewModel

/** "New on App": the catalog list of the shared search view model, without the search field; a title opens its details. */
@Composable
fun NewOnAppScreen(viewModel: SearchViewModel, onOpen: (String) -> Unit, onBack: () -> Unit) {
    val state by viewModel.uiState.collectAsState()
    ResultsScaffold("New on App", state, viewModel, onOpen, onBack) {}
}
