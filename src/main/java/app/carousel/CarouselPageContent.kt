package app.carousel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.home.PosterCard
import com.gallavex.belvirel.data.models.AnimeItem

/**
 * A page of the home carousels (HomeScreenKt.DetailsSection): the poster of the page's item, the pages wrapping
 * round [items]; a tap hands the item to [onDetail]. [kind] is the carousel it draws for.
 */
class CarouselPageContent(
    private val kind: Int,
    private val pagerState: Any?,
    private val items: List<*>,
    private val onDetail: (Any?) -> Unit,
) : kotlin.jvm.functions.Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, page: Any?, composer: Any?, changed: Any?): Any? {
        val item = items[((page as Int) % items.size + items.size) % items.size] as AnimeItem
        val body: @Composable () -> Unit = { PosterCard(item, true) { onDetail(item) } }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer as Composer, 0)
        return Unit
    }
}
