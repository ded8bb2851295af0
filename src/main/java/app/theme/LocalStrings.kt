package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import anime.ui.LocalAppStrings
import anime.ui.LocalizedStrings

/** The home feed's texts in the current language (LocalAppStrings), under the names the home screen reads. */
object LocalStrings {
    val current: HomeStrings
        @Composable @ReadOnlyComposable get() = HomeStrings(LocalAppStrings.current)
}

class HomeStrings(private val strings: LocalizedStrings) {
    val continueWatching: String get() = strings.continueWatching
    val trending: String get() = strings.trendingWeek
    val latest: String get() = strings.latestEpisodes
    val newOnSite: String get() = strings.newOnApp
    val recommended: String get() = strings.recommended
    val newSeasons: String get() = strings.newSeasons

    /** The empty home (every row hidden): its message and the button to the layout editor. */
    val message: String get() = strings.allRowsHidden
    val actionLabel: String get() = strings.openLayoutEditor
}
