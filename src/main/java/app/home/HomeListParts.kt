@file:JvmMultifileClass
@file:JvmName("HomeScreenKt")

package app.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/*
 * The two home designs HomeListContent and its restart lambda HomeSectionsLauncher draw in place of the classic list,
 * in the composer form they call them: neo (homeContent) and minimalistic (showWatchButton). A continue-watching card
 * hands the row action (anime, episode id, audio track, null, 0), as HomeScreen.HomeContent's list does.
 */

/** The neo design: the hero, the greeting and the rows of [homeContent]; [onBack] is continue watching's "See all". */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun homeContent(
    uiState: HomeUiState, onSelect: (Any?) -> Any?, onRowAction: (Any?, Any?, Any?, Any?, Any?) -> Any?,
    onBack: () -> Any?, onToggle: (Any?) -> Any?, isCompact: Boolean, composer: Composer, changed: Int,
) {
    val body: @Composable () -> Unit = {
        val audio = audioTrackLabel()
        homeContent(
            uiState, { onSelect(it) }, { anime, episode -> onRowAction(anime, episode, audio, null, 0L) }, { onBack() }, { onToggle(it) }, true,
        )
    }
    (body as (Composer, Int) -> Unit)(composer, changed and 1)
}

/** The minimalistic design: HomeScreen.HomeContent (the saved layout's rows as cards), which takes the same arguments. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun showWatchButton(
    uiState: HomeUiState, onSelect: (Any?) -> Any?, onRowAction: (Any?, Any?, Any?, Any?, Any?) -> Any?,
    onBack: () -> Any?, onToggle: (Any?) -> Any?, isCompact: Boolean, composer: Composer, changed: Int,
) = HomeScreen.HomeContent(uiState, onSelect as ok.k, onRowAction as ok.p_2, onBack as ok.a_2, onToggle as ok.k, true, composer, changed)

/** A layout row's title in [strings] (the classic list's row headers, HomeListContent). */
fun resolveStorageId(strings: anime.ui.LocalizedStrings, id: com.gallavex.belvirel.data.models.RowId): String {
    return when (id) {
        com.gallavex.belvirel.data.models.RowId.CONTINUE_WATCHING -> strings.continueWatching
        com.gallavex.belvirel.data.models.RowId.LATEST_EPISODES -> strings.latestEpisodes
        com.gallavex.belvirel.data.models.RowId.TRENDING_WEEK -> strings.trendingWeek
        com.gallavex.belvirel.data.models.RowId.NEW_SEASONS -> strings.newSeasons
        com.gallavex.belvirel.data.models.RowId.NEW_ON_APP -> strings.newOnApp
        com.gallavex.belvirel.data.models.RowId.RECOMMENDED -> strings.recommended
        com.gallavex.belvirel.data.models.RowId.UPCOMING -> strings.upcoming
        com.gallavex.belvirel.data.models.RowId.HIDDEN_GEMS -> strings.hiddenGems
    }
}
