package cards

import androidx.compose.runtime.Composer
import app.home.HomeScreen
import com.gallavex.belvirel.data.models.AnimeItem

/** The restart lambdas of the card composables; [kind] picks the composable (13: the hero banner). */
class CardLambdas(
    private val changed: Int,
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, force: Int) {
        when (kind) {
            13 -> HomeScreen.HeroBanner(first as AnimeItem, second as ok.a_2, third as ok.a_2, composer, g1.t_2.L(changed or 1))
            else -> error("CardLambdas: no case $kind")
        }
    }
}
