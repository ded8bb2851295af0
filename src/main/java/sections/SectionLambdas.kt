package sections

import androidx.compose.runtime.Composer
import app.home.HomeScreen

/** The restart lambda of the home section header: the same title, link and defaults. */
class SectionLambdas(
    private val title: String,
    private val onSeeAll: (() -> Unit)?,
    private val changed: Int,
    private val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        HomeScreen.SectionHeader(title, onSeeAll, composer, g1.t_2.L(changed or 1), defaults)
    }
}
