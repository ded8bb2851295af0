package app.watchlist

import androidx.compose.runtime.Composer
import app.animelist.WatchlistViewModel
import com.gallavex.belvirel.data.models.AnimeItem
import joins.ui.Jvm

/**
 * The library (bookmarks) tab as the home screen's tab switch calls it, with the Composer and the changed flags
 * passed by hand: AnimeListScreen (app/animelist/AnimeListComponents.kt).
 */
object WatchlistScreens {
    @JvmStatic
    fun WatchlistScreen(viewModel: WatchlistViewModel, onAnimeClick: (AnimeItem) -> Unit, composer: Composer, changed: Int) {
        Jvm.call(
            Jvm.method(Jvm.cls("app.animelist.AnimeListComponentsKt"), "AnimeListScreen",
                WatchlistViewModel::class.java, Function1::class.java, Composer::class.java, Int::class.javaPrimitiveType!!),
            null, viewModel, onAnimeClick, composer, changed)
    }
}
