package anime.ui

import androidx.compose.runtime.Composer
import com.gallavex.belvirel.data.models.AnimeItem

/** The composer form Java callers name AnimeTitleKt.itemTitle: an item's display title, as titles.TitleText gives it. */
object AnimeTitleKt {
    @JvmStatic fun itemTitle(item: AnimeItem, composer: Composer): String = titles.TitleText.displayTitle(item, composer)
}
