package titles

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import anime.ui.displayTitle
import com.gallavex.belvirel.data.models.AnimeItem

/** Titles as the title setting picks them, for the composer-form composables. */
object TitleText {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun displayTitle(item: AnimeItem, composer: Composer): String {
        val body: @Composable () -> String = { item.displayTitle() }
        return (body as (Composer, Int) -> String)(composer, 0)
    }
}
