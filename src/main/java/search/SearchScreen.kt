/*
 * Draws the anime search page and its reusable pieces from a SearchViewModel's uiState flow.
 * SearchScreen fills the header slot of ResultsScaffold with a keyword field, a single-choice type
 * chip row, a multi-choice genre chip row and a result count. Each control reports changes back to
 * the view model, whose new state then recomposes them. ResultsScaffold places that header above a
 * results area that takes the remaining height and is drawn by SearchResultsContent. The searchBar
 * function offers the keyword field alone, with back and filter buttons and a keyboard search
 * action.
 */
package search

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.outlined.FilterList
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import anime.ui.displayTitle
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import anime.ui.LocalAppStrings
import app.theme.T
import coil3.compose.AsyncImage
import com.gallavex.belvirel.data.models.AnimeItem

/** The types and genres the search offers as filters. */
private val searchTypes = listOf("TV", "Movie", "OVA", "ONA", "Special")
/**
 * List order is the on-screen chip order, and each label is passed unchanged to toggleGenre.
 */
private val searchGenres = listOf("Action", "Adventure", "Comedy", "Drama", "Fantasy", "Romance", "Sci-Fi", "Slice of Life")

/** Search: the keyword field, the type and genre filters and the results; a result opens its details ([onOpen]). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchScreen(viewModel: SearchViewModel, onOpen: (String) -> Unit, onBack: () -> Unit) {
    // Collected here so the chips and count recompose on every new state; ResultsScaffold collects
    // its own copy for the results.
    val state by viewModel.uiState.collectAsState()
    // The trailing block becomes the scaffold's header column, laid out above the results box.
    ResultsScaffold("Search", viewModel, onOpen, onBack) {
        // The field always shows state.keyword, so each keystroke shows only once setKeyword has
        // put it into the view model's state.
        OutlinedTextField(
            state.keyword, viewModel::setKeyword, Modifier.fillMaxWidth().testTag("search-keyword"),
            placeholder = { Text("Search anime") }, singleLine = true, shape = RoundedCornerShape(12.dp),
        )
        // Each chip row scrolls sideways with its own remembered scroll position instead of
        // wrapping.
        Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            // Type is single choice: with "TV" selected, tapping "TV" calls setType(null) and
            // tapping "OVA" calls setType("OVA").
            searchTypes.forEach { type ->
                FilterChip(state.selectedType == type, { viewModel.setType(if (state.selectedType == type) null else type) }, { Text(type) })
            }
        }
        Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            // Genres are multi-choice: a chip shows as selected while its genre is in
            // selectedGenres, and a tap toggles only that genre.
            searchGenres.forEach { genre ->
                FilterChip(genre in state.selectedGenres, { viewModel.toggleGenre(genre) }, { Text(genre) })
            }
        }
        // The count in the app's words ("Results: 1"; AppStrings' resultsCount, translated), not "1 results".
        if (state.total > 0) Text(LocalAppStrings.current.resultsCount(state.total), color = T.textMuted, fontSize = 12.sp)
    }
}

/** The search bar Java callers name as SearchScreen's static (ScreenContentLambda's case 1 restarts it). */
object SearchScreen {
    /**
     * The keyword field of [viewModel] between a back button ([onBack]) and a filters button ([onFilters]); the
     * keyboard's search action hands the keyword to [onSearch].
     */
    @JvmStatic
    @Composable
    fun searchBar(viewModel: SearchViewModel, onSearch: (String) -> Unit, onFilters: () -> Unit, onBack: () -> Unit = {}) {
        // Reads the same uiState as SearchScreen, so both fields show the same keyword.
        val state by viewModel.uiState.collectAsState()
        // Typing only updates the view model; the keyboard's search key is what hands the keyword
        // to onSearch.
        OutlinedTextField(
            state.keyword, viewModel::setKeyword, Modifier.fillMaxWidth(),
            placeholder = { Text("Search anime") }, singleLine = true, shape = RoundedCornerShape(12.dp),
            leadingIcon = { IconButton(onBack) { Icon(Icons.AutoMirrored.Outlined.ArrowBack, null, tint = T.text) } },
            trailingIcon = { IconButton(onFilters) { Icon(Icons.Outlined.FilterList, null, tint = T.text) } },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { onSearch(state.keyword) }),
        )
    }
}

/**
 * The results page with its top bar and [header]; shared by search and the "new on app" list. The results are
 * [SearchResultsContent] (the offline retry view or the grid whose cells are DetailsScreenLambda's case 5).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ResultsScaffold(
    title: String,
    viewModel: SearchViewModel,
    onOpen: (String) -> Unit,
    onBack: () -> Unit,
    header: @Composable ColumnScope.() -> Unit,
) {
    // Kept as a State object rather than a delegated value, so the results content receives the
    // State and can read newer values itself.
    val uiState = viewModel.uiState.collectAsState()
    // Keeps the grid's scroll position across recompositions of this scaffold.
    val gridState = rememberLazyGridState()
    // Read here in composition, because remember's block below cannot read a CompositionLocal.
    val strings = LocalAppStrings.current
    Scaffold(
        topBar = {
            TopAppBar(
                { Text(title, fontWeight = FontWeight.ExtraBold, color = T.text) },
                navigationIcon = { IconButton(onBack) { Icon(Icons.AutoMirrored.Outlined.ArrowBack, null, tint = T.text) } },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = T.background),
            )
        },
        containerColor = T.background,
    ) { p ->
        Column(Modifier.fillMaxSize().padding(p)) {
            // The header has 12dp padding on all sides except the bottom, with its items 8dp
            // apart.
            Column(Modifier.padding(12.dp, 12.dp, 12.dp, 0.dp), verticalArrangement = Arrangement.spacedBy(8.dp), content = header)
            // weight(1f) gives the results all the height the header leaves.
            Box(Modifier.weight(1f)) {
                // The results content is built once and reused until one of these keys changes,
                // such as a new view model, grid state, state object, strings or onOpen.
                val results = remember(viewModel, gridState, uiState, strings, onOpen) {
                    // The retry callback here empties the keyword through setKeyword("").
                    SearchResultsContent(viewModel, gridState, { viewModel.setKeyword("") }, uiState, strings, onOpen, 0)
                }
                // Called in composer form, with this Box scope as receiver and the current
                // composer.
                results(this, currentComposer, 0)
            }
        }
    }
}
