package anime.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.gallavex.belvirel.data.models.AnimeItem
import com.gallavex.belvirel.data.models.ContinueWatchingItem

/** The composer forms Java callers name AnimeTitleKt.itemTitle/displayTitle: an entry's display title, as AnimeTitleKt.kt gives it. */
object AnimeTitleKt {
    @JvmStatic fun itemTitle(item: AnimeItem, composer: Composer): String = titles.TitleText.displayTitle(item, composer)

    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun displayTitle(item: ContinueWatchingItem, composer: Composer): String {
        val body: @Composable () -> String = { item.displayTitle() }
        return (body as (Composer, Int) -> String)(composer, 0)
    }
}
