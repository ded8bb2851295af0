package app.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import anime.ui.LocalAppStrings
import app.settings.SettingsUiState

/** The home body's pieces as HomeContentTransition calls them. */
object AnimeListComponents {
    private val retryLabel: @Composable RowScope.() -> Unit = { Text(LocalAppStrings.current.retry) }

    /** The label of the home notice's button: retry. */
    @JvmField val buttonContent = composableLambdaInstance(-1207375217, false, retryLabel)

    /**
     * The home feed: the neo design's hero and rows (homeContent), the minimalistic one HomeScreen.HomeContent, else the
     * classic list (HomeListContent's, which waits on ai.chat.ComposeLambda: its rows as HomeScreen.HomeContent draws them),
     * all in the saved layout's order: [onItemClick] a card, [onSelect] a continue-watching card (anime, episode ...), [onMore]
     * its "See all", [onRemove] its cross (by anime id); in the classic list the latest and new-on-app rows' "See all"
     * ([onCancel], [onDismiss]) and, with every row hidden, "Open Layout Editor" ([onBack]). The card flags are passed along unused.
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun homeContent(
        state: HomeUiState, onItemClick: (Any?) -> Unit, onSelect: (Any?, Any?, Any?, Any?, Any?) -> Unit, onRetry: (Any?) -> Unit,
        compactCards: Boolean, showScoreBadges: Boolean, homeDesign: String, onReload: () -> Unit, onRefresh: () -> Unit,
        onBack: () -> Unit, onMore: () -> Unit, onCancel: () -> Unit, onDismiss: () -> Unit, onRemove: (Any?) -> Unit,
        composer: Composer, changed: Int,
    ) {
        if (homeDesign == "neo") app.home.homeContent(state, onItemClick, onSelect, onMore, onRemove, compactCards, composer, changed)
        else if (homeDesign == "minimalistic") HomeScreen.HomeContent(state, onItemClick, onSelect, onMore, onRemove, true, composer, changed)
        else {
            val rows: @Composable () -> Unit = {
                val list = HomeFeedListContent(state, onSelect, audioTrackLabel(), onItemClick, onMore, onRemove, true, onCancel, onDismiss, onBack)
                LazyColumn(Modifier.fillMaxSize(), content = list)
            }
            @Suppress("UNCHECKED_CAST")
            (rows as (Composer, Int) -> Unit)(composer, changed and 1)
        }
    }

    /** A row's header with its "See all" ([onSeeAll]), as HomeItemContent kind 0 draws continue watching's: HomeScreen's. */
    @JvmStatic
    fun sectionHeader(title: String, onSeeAll: ok.a_2?, composer: Composer, changed: Int, defaults: Int) =
        HomeScreen.SectionHeader(title, onSeeAll, composer as g1.s_2, changed, defaults)
}

/** The home settings the feed reads: the compact cards, the score badges, the home design. */
val SettingsUiState.primaryEnabled: Boolean get() = compactCards
val SettingsUiState.secondaryEnabled: Boolean get() = showScoreBadges
val SettingsUiState.label: String get() = homeDesign
