package app.ui.compose2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.animelist.WatchlistViewModel
import app.home.HomeViewModel
import search.SearchViewModel

/** [TvHomeScreen] in the form the home route's body (SettingsNavGraph) calls it: the route's handlers, the composer passed by hand. */
@Suppress("UNCHECKED_CAST")
fun TvHomeScreen(
    homeViewModel: HomeViewModel, searchViewModel: SearchViewModel, watchlistViewModel: WatchlistViewModel,
    onOpenInfo: kotlin.jvm.functions.Function1<*, *>, onWatch: kotlin.jvm.functions.Function2<*, *, *>, onSignIn: kotlin.jvm.functions.Function0<*>, composer: Composer, changed: Int,
) {
    val body: @Composable () -> Unit = {
        TvHomeScreen(homeViewModel, searchViewModel, watchlistViewModel, onOpenInfo as (String) -> Unit, onWatch as (String, Int) -> Unit, { onSignIn() })
    }
    (body as (Composer, Int) -> Unit)(composer, changed and 1)
}
