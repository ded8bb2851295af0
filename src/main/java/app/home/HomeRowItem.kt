package app.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.gallavex.belvirel.data.models.AnimeItem

/**
 * An item of a HomeSectionRow row: the anime at the index of [list] as the home rows draw it ([PosterCard]); a click
 * hands it to [onItemClick]. [kind] (which row) and [compact] draw the same card.
 */
@Suppress("UNCHECKED_CAST")
class HomeRowItem(val kind: Int, val list: List<*>, val onItemClick: ok.k, val compact: Boolean) :
    Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Any? {
        val anime = list[index as Int] as AnimeItem
        val body: @Composable () -> Unit = { PosterCard(anime, true) { onItemClick(anime) } }
        (body as (Composer, Int) -> Unit)(composer as Composer, (changed as Int) and 1)
        return Unit
    }
}
