@file:JvmMultifileClass
@file:JvmName("HomeScreenKt")

package app.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.background
import androidx.compose.ui.unit.dp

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

/** [BlurNavHost] in the composer form its restart lambda (SectionContentLambda) calls: the item [content] as its Function4. */
@Suppress("UNCHECKED_CAST")
fun BlurNavHost(
    selectedIndex: Int, itemCount: Int, hazeState: dev.chrisbanes.haze.HazeState, modifier: androidx.compose.ui.Modifier,
    content: kotlin.jvm.functions.Function4<*, *, *, *, *>, composer: Composer, changed: Int,
) {
    val body: @Composable () -> Unit = { BlurNavHost(selectedIndex, itemCount, hazeState, modifier, content as @Composable (Int, Boolean) -> Unit) }
    (body as (Composer, Int) -> Unit)(composer, changed)
}

/**
 * A titled row of anime cards in the composer form its restart lambda (AnimeListLambda kind 1) calls: [title] with
 * its "See all" ([onSeeAll]) over [items] as AnimeCards, a tap handing the item to [onSelect]; the four flags are the
 * cards' own (language badge, full title, compact, score).
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun SelectableList(
    title: String, items: List<*>, onSelect: (Any?) -> Any?, showLanguageBadge: Boolean, expandTitle: Boolean,
    onSeeAll: () -> Any?, compact: Boolean, showScore: Boolean, composer: Composer, changed: Int, defaults: Int,
) {
    val body: @Composable () -> Unit = {
        androidx.compose.foundation.layout.Column {
            SectionHeader(title, { onSeeAll() }, androidx.compose.runtime.currentComposer as g1.s_2, 0)
            androidx.compose.foundation.lazy.LazyRow(
                contentPadding = androidx.compose.foundation.layout.PaddingValues(horizontal = 16.dp),
                horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(12.dp),
            ) {
                items(items.size) { i ->
                    val item = items[i] as com.gallavex.belvirel.data.models.AnimeItem
                    app.ui3.AnimeCard(
                        item, androidx.compose.ui.Modifier.width(140.dp), null, showLanguageBadge, expandTitle, compact, showScore,
                    ) { onSelect(item) }
                }
            }
        }
    }
    (body as (Composer, Int) -> Unit)(composer, changed and 1)
}

/** [HomeScreen.BottomNavBar] in the form its restart lambda (ActionInvoker) calls; [flag] is handed on by no form of the bar. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun BottomNavBar(
    selectedTab: NavTab, onSelect: kotlin.jvm.functions.Function1<*, *>, hazeState: dev.chrisbanes.haze.HazeState, flag: Boolean,
    modifier: androidx.compose.ui.Modifier, composer: Composer, changed: Int,
) = HomeScreen.BottomNavBar(selectedTab, onSelect as ok.k, hazeState, modifier, composer as g1.s_2, changed)

/** [ActionItem] in the composer form its restart lambda (ActionContent mode 0) calls. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun IconActionItem(
    changed: Int, defaults: Int, composer: Composer, icon: androidx.compose.ui.graphics.vector.ImageVector, title: String,
    onClick: () -> Any?, modifier: androidx.compose.ui.Modifier?, enabled: Boolean, selected: Boolean,
) {
    val body: @Composable () -> Unit = { ActionItem(icon, title, { onClick() }, modifier ?: androidx.compose.ui.Modifier, enabled, selected) }
    (body as (Composer, Int) -> Unit)(composer, changed)
}

/** An action entry: [icon] and [title] in a row, accent-tinted while [selected], dimmed and not clickable unless [enabled]. */
@Composable
fun ActionItem(
    icon: androidx.compose.ui.graphics.vector.ImageVector, title: String, onClick: () -> Unit, modifier: androidx.compose.ui.Modifier,
    enabled: Boolean, selected: Boolean,
) {
    val tint = (if (selected) app.theme.ThemeTokens.accent else app.theme.ThemeTokens.text).copy(alpha = if (enabled) 1f else 0.4f)
    androidx.compose.foundation.layout.Row(
        modifier.clickable(enabled = enabled, onClick = onClick).padding(horizontal = 12.dp, vertical = 10.dp),
        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
    ) {
        androidx.compose.material3.Icon(icon, contentDescription = null, tint = tint)
        androidx.compose.foundation.layout.Spacer(androidx.compose.ui.Modifier.width(10.dp))
        androidx.compose.material3.Text(title, color = tint)
    }
}

/**
 * One slot of a downloads row (RowItemsContent): a box with the row's [modifier] (its weight) in which the row's
 * [content] draws [download], handed the box's scope as its receiver.
 */
@Suppress("UNCHECKED_CAST")
fun DownloadItem(
    download: app.download.DownloadTask, content: kotlin.jvm.functions.Function4<*, *, *, *, *>, modifier: androidx.compose.ui.Modifier,
    composer: Composer, changed: Int,
) {
    val body: @Composable () -> Unit = {
        androidx.compose.foundation.layout.Box(modifier) {
            (content as kotlin.jvm.functions.Function4<Any?, Any?, Any?, Any?, Any?>)(this, download, androidx.compose.runtime.currentComposer, 0)
        }
    }
    (body as (Composer, Int) -> Unit)(composer, changed and 1)
}

/**
 * A nav icon in the composer form its restart lambda (AnimeSectionLambda) calls: [icon] tinted [selectedColor] while
 * [selected], else [color] (packed colour values), with a short bar under it while [underline]; a tap calls [onClick].
 */
@Suppress("UNCHECKED_CAST")
fun NavItem(
    icon: androidx.compose.ui.graphics.vector.ImageVector, selected: Boolean, selectedColor: Long, color: Long, underline: Boolean,
    modifier: androidx.compose.ui.Modifier, onClick: () -> Any?, composer: Composer, changed: Int,
) {
    val tint = androidx.compose.ui.graphics.Color((if (selected) selectedColor else color).toULong())
    val body: @Composable () -> Unit = {
        androidx.compose.foundation.layout.Column(
            modifier.clickable { onClick() }.padding(8.dp), horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally,
        ) {
            androidx.compose.material3.Icon(icon, contentDescription = null, tint = tint)
            if (underline) androidx.compose.foundation.layout.Box(
                androidx.compose.ui.Modifier.padding(top = 4.dp).width(16.dp).height(2.dp).background(tint),
            )
        }
    }
    (body as (Composer, Int) -> Unit)(composer, changed and 1)
}

/** [animatedVisibility] in the form ItemListContent calls it: its row [content] as the ComposableLambda it builds. */
@Suppress("UNCHECKED_CAST")
fun animatedVisibility(index: Int, content: androidx.compose.runtime.internal.ComposableLambda, composer: Composer, changed: Int) {
    val body: @Composable () -> Unit = { animatedVisibility(index) { content(androidx.compose.runtime.currentComposer, 0) } }
    (body as (Composer, Int) -> Unit)(composer, changed and 1)
}
