/*
 * Builds the home screen's lazy list from one HomeUiState snapshot, adding keyed items in a fixed
 * top-to-bottom order. The list holds an optional hero, an always-present top spacer, an optional
 * greeting, then up to four sections (continue watching, trending, latest, new). Each section
 * appears only when its list is non-empty, and a bottom spacer always comes last. The callbacks
 * from the constructor are passed unchanged into the composables that need them.
 */
package app.home

import androidx.compose.foundation.lazy.LazyListScope
import com.gallavex.belvirel.data.models.AnimeItem

/**
 * Implementing the function type lets an instance be passed wherever a `(LazyListScope) -> Unit`
 * content block is expected.
 */
internal class HomeContent(
    private val uiState: HomeUiState,
    private val onAnimeClick: (AnimeItem, String) -> Unit,
    private val heroTag: String,
    private val onSeeAll: (AnimeItem) -> Unit,
    private val onHeaderClick: () -> Unit,
    private val onContinueItem: (ContinueWatchingItem) -> Unit,
    private val compactRows: Boolean
) : (LazyListScope) -> Unit {

    override fun invoke(lazyBuilder: LazyListScope) {
        val latestEpisodes = uiState.available
        val userProfile = uiState.user
        val homeSections = uiState.trending

        // Continue-watching items never feed the hero, so with only that list filled there is no
        // hero.
        if (latestEpisodes.isNotEmpty() || homeSections.isNotEmpty()) {
            // The hero shows the first item across latest and trending, without slug duplicates.
            val uniqueFeatured = (latestEpisodes + homeSections).distinctBy { it.activeSlug }
            uniqueFeatured.firstOrNull()?.let { featured ->
                lazyBuilder.item(key = "neo-hero") {
                    NeoHero(featured, onAnimeClick, heroTag, onSeeAll)
                }
            }
        }

        // Item keys are fixed strings and must stay unique within this list.
        lazyBuilder.item(key = "neo-top-spacer") {
            NeoTopSpacer()
        }

        // Preference is username, then displayName, then name, with blank values skipped, and a
        // null user means no greeting.
        val greetingName = userProfile?.username?.takeUnless { it.isBlank() }
            ?: userProfile?.displayName?.takeUnless { it.isBlank() }
            ?: userProfile?.name?.takeUnless { it.isBlank() }

        greetingName?.let { fullName ->
            // Greet by the first word of the name, falling back to the whole name.
            val name = fullName.split(" ", limit = 2).firstOrNull()?.takeUnless { it.isBlank() } ?: fullName
            lazyBuilder.item(key = "neo-greeting") {
                NeoGreeting(name)
            }
        }

        if (uiState.continueWatching.isNotEmpty()) {
            lazyBuilder.item(key = "neo-continue-header") {
                NeoContinueHeader(onHeaderClick)
            }
            lazyBuilder.item(key = "neo-continue-row") {
                NeoContinueRow(uiState, onAnimeClick, onContinueItem)
            }
            lazyBuilder.item(key = "neo-continue-spacer") {
                NeoSectionSpacer()
            }
        }

        if (homeSections.isNotEmpty()) {
            lazyBuilder.item(key = "neo-trending-header") {
                NeoTrendingHeader()
            }
            lazyBuilder.item(key = "neo-trending-row") {
                NeoTrendingRow(uiState, compactRows, onSeeAll)
            }
            lazyBuilder.item(key = "neo-trending-spacer") {
                NeoSectionSpacer()
            }
        }

        if (latestEpisodes.isNotEmpty()) {
            lazyBuilder.item(key = "neo-latest-header") {
                NeoLatestHeader()
            }
            lazyBuilder.item(key = "neo-latest-row") {
                NeoLatestRow(uiState, compactRows, onSeeAll)
            }
            lazyBuilder.item(key = "neo-latest-spacer") {
                NeoSectionSpacer()
            }
        }

        // This last section has no trailing spacer, and the bottom spacer follows it directly.
        if (uiState.latestReleases.isNotEmpty()) {
            lazyBuilder.item(key = "neo-new-header") {
                NeoNewHeader()
            }
            lazyBuilder.item(key = "neo-new-row") {
                NeoNewRow(uiState, compactRows, onSeeAll)
            }
        }

        lazyBuilder.item(key = "neo-bottom-spacer") {
            NeoBottomSpacer()
        }
    }
}
