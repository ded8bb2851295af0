/*
 * Renders the body of one tab of a watch screen, chosen by the `tab` string passed to `invoke`.
 * For "info", it reads `state.episodeData` and turns it into a title, an image URL, cleaned
 * description text and a list of chips. These go to `InfoPageContent`, and a folder picker dialog
 * is added while a shared flag is true. For "episodes", it keeps search, sort, range, picker and
 * scroll holders, filters the episodes into 100-episode ranges or search matches, starts several
 * keyed tasks, and draws the list plus an optional range popup. Any other tab shows a "Select an
 * option" placeholder. Each cached value is read with `composer.R()`, compared by identity with
 * `empty`, and rebuilt and stored with `n0` only when it is empty or a key check reports a change.
 */
package app.comments

import app.chat.SuspendTask2
import app.theme.popupBackgroundColor
import com.gallavex.belvirel.data.models.EpisodeItem
import anime.ui.animeDisplayTitle
import app.ui3.FolderPickerDialog
import app.player2.RangeResetTask
import app.schedule.EpisodeListContent
import app.ui.compose2.StateUpdateLambda
import app.chat3.InfoPageContent
import g1.R
import g1.S
import g1.T
import g1.U
import g1.d0
import g1.e
import g1.g
import g1.g0
import g1.h
import g1.i
import g1.k
import g1.l
import g1.m
import g1.n0
import g1.q
import g1.q0
import r3.a

/**
 * `state` and `viewModel` are read by both the info and episodes branches, while `compact` and
 * `query` only reach `EpisodeListContent`. The class is a `Function4`, so callers invoke it
 * directly with the scope, tab key, composer and `changed` flags.
 */
class WatchInfoContent(
    val state: WatchUiState,
    val viewModel: WatchViewModel,
    val compact: Boolean,
    val query: String
) : Function4<t.k, String, g1.s_2, Int, Unit> {

    /**
     * Each `when` branch opens with its own `d0` key and ends with a matching `q` call. Inner
     * `if`/`else` pairs do the same on both sides, so every path makes the same number of paired
     * calls. Any new branch must keep that pairing.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(animatedScope: t.k, tab: String, composer: g1.s_2, changed: Int) {
        val modifier = u1.o_2.b
        val empty = g1.n_2.a

        when (tab) {
            "info" -> {
                composer.d0(-592899588)
                val epData = state.episodeData
                // Created once with `false` and never rebuilt by a key. The same holder is handed
                // to `InfoPageContent` and read again for the dialog, so both sides see one flag.
                var dialogHolder = composer.R()
                if (dialogHolder === empty) {
                    dialogHolder = g1.t_2.A(false)
                    composer.n0(dialogHolder)
                }
                val showFolderDialog = dialogHolder as g1.z0_2<Any?>
                val title = epData?.title
                val resolvedTitle: String?
                if (title == null) {
                    composer.d0(-593189067)
                    composer.q(false)
                    resolvedTitle = null
                } else {
                    composer.d0(-850419124)
                    resolvedTitle = animeDisplayTitle(title, composer)
                    composer.q(false)
                }
                // Fallback chain: a resolved title of "  " is blank, so `state.fallbackTitle` is
                // used. If that is also null, the title becomes "Unknown".
                val epTitle = resolvedTitle?.takeIf { it.isNotBlank() } ?: state.fallbackTitle ?: "Unknown"
                // A banner counts only if it is non-blank, is not the literal text "null", does
                // not contain "placeholder" and starts with "http". Otherwise `banner` stays null.
                var banner = epData?.bannerImage?.takeIf { it.isNotBlank() && it != "null" && !it.contains("placeholder") && it.startsWith("http") }
                val imageUrl = banner ?: epData?.coverImage?.bestUrl
                // `bannerDisplayed` is true only when the banner passed the filter. A cover image
                // used as the fallback leaves it false, even though `imageUrl` is set.
                val bannerDisplayed = banner != null
                val isWatching = epData?.folder != null
                val anime = epData?.anime

                // Description with HTML tags and entities stripped
                var description = ""
                // The order of steps matters. Line breaks become newlines before tags are
                // stripped, so `<br>` is not simply deleted. Tags are stripped before entities are
                // decoded, so an encoded "&lt;b&gt;" survives as visible text. `&amp;` is decoded
                // last, so "&amp;lt;" ends as "&lt;" and not "<". Finally, runs of spaces or tabs
                // become one space and three or more newlines shrink to two. A blank or null
                // description leaves `description` as "".
                anime?.description?.takeIf { it.isNotBlank() }?.let { desc ->
                    val clean = desc
                        .replace("<br>", "\n", true).replace("<br/>", "\n", true).replace("<br />", "\n", true)
                        .replace(Regex("<[^>]*>"), "")
                        .replace("&nbsp;", " ").replace("&quot;", "\"").replace("&#39;", "'").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&")
                        .replace(Regex("[ \\t]+"), " ")
                        .replace(Regex("\\n{3,}"), "\n\n")
                        .trim()
                    description = clean
                }

                // `toInt()` truncates, so a score of 85.9 becomes "85%" and an episode count of
                // 12.0 becomes "12 eps".
                val rating = anime?.score?.let { "${it.toInt()}%" }
                val eps = anime?.epCount?.let { "${it.toInt()} eps" }
                // " 24 " is trimmed to "24", which has no "min", so it becomes "24 min". "24 Mins"
                // already contains "min" (case-insensitive) and is kept as is. A blank value gives
                // no chip.
                val duration = anime?.duration?.trim()?.let { dur ->
                    if (dur.isBlank()) null
                    else if (!dur.contains("min", true)) "$dur min" else dur
                }
                // A season "FALL" with a year gives `formatLabel("FALL")`, a space and the year. A
                // year alone gives just the year, with no leading space. Neither gives null.
                val season = buildString {
                    anime?.season?.takeIf { it.isNotBlank() }?.let { append(formatLabel(it)) }
                    anime?.seasonYear?.let { if (isNotEmpty()) append(" "); append(it.toInt()) }
                }.takeIf { it.isNotBlank() }
                val format = anime?.format?.takeIf { it.isNotBlank() }?.let { formatLabel(it) }
                val status = anime?.status?.takeIf { it.isNotBlank() }?.let { formatLabel(it) }
                // Chips keep this fixed order: format, status, eps, duration, season, rating. Null
                // entries are dropped, so missing data only shortens the list.
                val chips = listOfNotNull(format, status, eps, duration, season, rating)
                // When a folder is set, its name is shown unless it is blank or "Remove", which
                // fall back to "In Watchlist". With no folder, the label is "Watchlist".
                val folderName = if (isWatching) epData?.folder?.takeIf { it.isNotBlank() && it != "Remove" } ?: "In Watchlist" else "Watchlist"

                c0.c_2.a(
                    w.l_2.t(c0.j2_2.e(modifier, 1.0f), w.l_2.s(composer), true),
                    null,
                    o1.j_2.c(
                        -85324379,
                        InfoPageContent(bannerDisplayed, imageUrl, chips, anime, description, epData, epTitle, showFolderDialog, folderName),
                        composer
                    ),
                    composer, 3072, 6
                )
                // The picker is shown only while the shared flag is true, and it starts from the
                // episode's current folder.
                if (showFolderDialog.value as Boolean) {
                    composer.d0(-578084533)
                    val currentFolder = epData?.folder
                    val viewModelChanged = composer.i(viewModel)
                    var onSelect = composer.R()
                    // `onSelect` is rebuilt whenever `composer.i(viewModel)` reports a change, so
                    // it never holds an older view model. `onDismiss` below is built once, because
                    // it only captures the flag holder.
                    if (viewModelChanged || onSelect === empty) {
                        onSelect = w.r_2(17, viewModel, showFolderDialog)
                        composer.n0(onSelect)
                    }
                    var onDismiss = composer.R()
                    if (onDismiss === empty) {
                        onDismiss = DialogDismissLambda(showFolderDialog, 0)
                        composer.n0(onDismiss)
                    }
                    FolderPickerDialog(currentFolder, onSelect as (String) -> Unit, onDismiss as () -> Unit, composer, 384)
                    composer.q(false)
                } else {
                    composer.d0(-577623253)
                    composer.q(false)
                }
                composer.q(false)
            }
            "episodes" -> {
                composer.d0(-576587512)
                val epData = state.episodeData
                val animeId = state.animeId
                val currentEpisode = state.currentEpisode
                // With no episode data, the list is empty and `epCount` is 0, which the range code
                // below handles on its own.
                val episodes: List<EpisodeItem> = epData?.episodes ?: emptyList()
                val epCount = episodes.size

                // Start numbers of the 100-episode ranges
                val countChanged = composer.e(epCount)
                // The range starts step by 100 from 1. For example, 250 episodes give [1, 101,
                // 201], and 0 episodes still give [1], so the list is never empty. The list is
                // rebuilt only when the count changes.
                var rangesHolder = composer.R()
                if (countChanged || rangesHolder === empty) {
                    rangesHolder = if (epCount > 0) (1..epCount step 100).toList() else listOf(1)
                    composer.n0(rangesHolder)
                }
                val rangeStarts = rangesHolder as List<Int>

                // Range that holds the current episode
                val startChanged = composer.e(epCount) or composer.e(currentEpisode)
                var startHolder = composer.R()
                if (startChanged || startHolder === empty) {
                    // Finds the range holding the current episode. Episode 157 gives 156 / 100 *
                    // 100 + 1 = 101, episode 100 gives 1 and episode 101 gives 101. Episode 0
                    // gives -1 / 100, which truncates to 0, so it lands on 1 as well.
                    startHolder = if (epCount > 0) (currentEpisode - 1) / 100 * 100 + 1 else 1
                    composer.n0(startHolder)
                }
                val initialRangeStart = (startHolder as Number).toInt()

                val searchChanged = composer.g(episodes)
                var searchHolder = composer.R()
                // The search text and sort flag are rebuilt whenever `episodes` changes. A new
                // episode list therefore clears the search to "" and resets sorting to ascending.
                if (searchChanged || searchHolder === empty) {
                    searchHolder = g1.t_2.A("")
                    composer.n0(searchHolder)
                }
                val searchQuery = searchHolder as g1.z0_2<Any?>

                val sortChanged = composer.g(episodes)
                var sortHolder = composer.R()
                if (sortChanged || sortHolder === empty) {
                    sortHolder = g1.t_2.A(true)
                    composer.n0(sortHolder)
                }
                val sortAscending = sortHolder as g1.z0_2<Any?>

                val countChangedAgain = composer.e(epCount)
                val rangeChanged = composer.e(currentEpisode) or countChangedAgain
                var rangeHolder = composer.R()
                // The selected range start resets to `initialRangeStart` whenever the current
                // episode or the episode count changes, discarding a range the user picked by
                // hand.
                if (rangeChanged || rangeHolder === empty) {
                    rangeHolder = g1.t_2.A(initialRangeStart)
                    composer.n0(rangeHolder)
                }
                val rangeStart = rangeHolder as g1.z0_2<Any?>

                // The picker flag, auto-scroll flag, anchor size and anchor offset are created
                // once and only change through the lambdas and tasks that receive them.
                var pickerHolder = composer.R()
                if (pickerHolder === empty) {
                    pickerHolder = g1.t_2.A(false)
                    composer.n0(pickerHolder)
                }
                val showRangePicker = pickerHolder as g1.z0_2<Any?>

                var scrolledHolder = composer.R()
                if (scrolledHolder === empty) {
                    scrolledHolder = g1.t_2.A(false)
                    composer.n0(scrolledHolder)
                }
                val hasAutoScrolled = scrolledHolder as g1.z0_2<Any?>

                var sizeHolder = composer.R()
                if (sizeHolder === empty) {
                    sizeHolder = g1.t_2.A(r3.l_2(0L))
                    composer.n0(sizeHolder)
                }
                val anchorSize = sizeHolder as g1.z0_2<Any?>

                var offsetHolder = composer.R()
                if (offsetHolder === empty) {
                    offsetHolder = g1.t_2.A(r3.j_2(0L))
                    composer.n0(offsetHolder)
                }
                val anchorOffset = offsetHolder as g1.z0_2<Any?>

                val listState = e0.a0_2.a(composer)
                val density = composer.k(v2.j1_2.h) as r3.c_2

                // Episodes of the selected range, or those matching the search
                val searchValue = searchQuery.value as String
                val ascending = isEnabled(sortAscending)
                val selectedStart = (rangeStart.value as Number).toInt()
                val filterChanged = composer.g(episodes) or composer.g(searchValue)
                val listKeysChanged = composer.h(ascending) or filterChanged or composer.e(selectedStart)
                // The visible list is recomputed when the sort flag, episodes, search text or
                // selected start changes. A blank search filters by range. Any other search
                // ignores the range and scans all episodes.
                var visibleHolder = composer.R()
                if (listKeysChanged || visibleHolder === empty) {
                    val filtered = ArrayList<EpisodeItem>()
                    if ((searchQuery.value as String).isBlank()) {
                        for (item in episodes) {
                            val from = (rangeStart.value as Number).toInt()
                            val until = (rangeStart.value as Number).toInt() + 100
                            val number = item.number
                            // The range is half-open: a start of 101 keeps episode numbers 101
                            // through 200, and episode 201 belongs to the next range.
                            if (from <= number && number < until) {
                                filtered.add(item)
                            }
                        }
                    } else {
                        for (item in episodes) {
                            val firstTitle = item.titles?.firstOrNull() ?: ""
                            // The number is matched as text with case, and only the first title is
                            // matched ignoring case. The query "12" matches episodes 12, 112 and
                            // 120. A missing title list is treated as "".
                            if (item.number.toString().contains(searchQuery.value as String)
                                || firstTitle.contains(searchQuery.value as String, true)) {
                                filtered.add(item)
                            }
                        }
                    }
                    // Ascending uses `EpisodeComparator(2)`, and otherwise `EpisodeComparator(3)`
                    // is used. The filtered list itself is left unsorted.
                    visibleHolder = if (sortAscending.value as Boolean) filtered.sortedWith(EpisodeComparator(2))
                    else filtered.sortedWith(EpisodeComparator(3))
                    composer.n0(visibleHolder)
                }
                val visibleEpisodes = visibleHolder as List<EpisodeItem>

                val resetSearchKey = searchQuery.value as String
                val resetStartKey: Int = initialRangeStart
                val resetChanged = composer.g(searchQuery) or composer.g(rangeStart) or composer.e(initialRangeStart)
                var resetTask = composer.R()
                if (resetChanged || resetTask === empty) {
                    // This task gets the initial start plus the search and range holders. It is
                    // passed to `g1.t_2.h` keyed on the current search text and
                    // `initialRangeStart`.
                    resetTask = RangeResetTask(initialRangeStart, searchQuery, rangeStart, null, 6)
                    composer.n0(resetTask)
                }
                g1.t_2.h(resetSearchKey, resetStartKey, resetTask as Function2<Any?, Any?, Any?>, composer)

                val scrollSearchKey = searchQuery.value as String
                val scrollSortKey = sortAscending.value as Boolean
                val scrollRangeKey: Int = (rangeStart.value as Number).toInt()
                val scrollResetChanged = composer.i(visibleEpisodes) or composer.e(epCount) or composer.g(listState)
                var scrollResetTask = composer.R()
                if (scrollResetChanged || scrollResetTask === empty) {
                    // This task is keyed on search text, sort flag and selected range through
                    // `g1.t_2.g`. It receives the visible list, count and list state, and is
                    // rebuilt when any of those three inputs change.
                    scrollResetTask = ListResetTask(visibleEpisodes, epCount, listState, null, 1)
                    composer.n0(scrollResetTask)
                }
                g1.t_2.g(scrollSearchKey, scrollSortKey, scrollRangeKey, scrollResetTask as Function2<Any?, Any?, Any?>, composer)

                // The auto-scroll task is keyed on these five values. Changing the anime, search,
                // sort, range or picker visibility passes a new key array to `g1.t_2.i`.
                val autoScrollKeys = arrayOf<Any?>(
                    animeId,
                    searchQuery.value as String,
                    sortAscending.value as Boolean,
                    (rangeStart.value as Number).toInt(),
                    showRangePicker.value as Boolean
                )
                val autoScrollChanged = composer.i(state) or composer.i(visibleEpisodes) or composer.g(listState)
                var autoScrollTask = composer.R()
                if (autoScrollChanged || autoScrollTask === empty) {
                    autoScrollTask = ScrollToCurrentTask(state, visibleEpisodes, listState, hasAutoScrolled, null)
                    composer.n0(autoScrollTask)
                }
                g1.t_2.i(autoScrollKeys, autoScrollTask as Function2<Any?, Any?, Any?>, composer)

                val stateChanged = composer.i(state)
                var animeTask = composer.R()
                if (stateChanged || animeTask === empty) {
                    // This task is keyed only on `animeId`. It shares the `hasAutoScrolled` and
                    // `showRangePicker` holders with the other tasks and the list content.
                    animeTask = SuspendTask2(state, hasAutoScrolled, showRangePicker, null, 16)
                    composer.n0(animeTask)
                }
                g1.t_2.f(composer, animeId, animeTask as Function2<Any?, Any?, Any?>)

                var containerHolder = composer.R()
                if (containerHolder === empty) {
                    containerHolder = g1.t_2.A(r3.j_2(0L))
                    composer.n0(containerHolder)
                }
                val containerOffset = containerHolder as g1.z0_2<Any?>

                val fillWidth = c0.j2_2.e(modifier, 1.0f)
                var onPositioned = composer.R()
                if (onPositioned === empty) {
                    // `containerOffset` is handed to this lambda and to `EpisodeListContent`, and
                    // the lambda is attached to the full-width box modifier. It is built once,
                    // since it captures only the holder.
                    onPositioned = StateUpdateLambda(containerOffset, 11)
                    composer.n0(onPositioned)
                }
                val boxModifier = s2.y_2.m(fillWidth, onPositioned as Function1<Any?, Any?>)
                val measurePolicy = c0.p_2.d(u1.c_2.r, false)
                val keyHash = composer.T.hashCode()
                val localMap = composer.m()
                val materialized = u1.a_2.c(composer, boxModifier)
                val factory = u2.g_2.b
                // This setup sequence is repeated for the placeholder box in the last branch. It
                // uses `composer.S` to pick between `l(factory)` and `q0()`, then passes measure
                // policy, local map, key hash and modifier to `g1.t_2` in this order.
                composer.g0()
                if (composer.S) {
                    composer.l(factory)
                } else {
                    composer.q0()
                }
                g1.t_2.H(composer, measurePolicy, u2.g_2.f_2)
                g1.t_2.H(composer, localMap, u2.g_2.e)
                g1.t_2.y(composer, keyHash, u2.g_2.g)
                g1.t_2.D(composer, u2.g_2.h)
                g1.t_2.H(composer, materialized, u2.g_2.d)

                val listModifier = c0.j2_2.e(modifier, 1.0f)
                val padding = 16f
                val contentPadding = c0.z1_2(padding, padding, padding, padding)
                val spacing = 12f
                val arrangement = c0.i_2.h(spacing)
                // Every value captured by `EpisodeListContent` is checked here. A new capture also
                // needs a key check, or the list keeps using a stale instance.
                val contentKeysChanged = composer.e(epCount) or composer.i(state) or composer.g(searchQuery) or
                    composer.i(rangeStarts) or composer.g(rangeStart) or composer.i(visibleEpisodes)
                val compactValue = compact
                val compactChanged = contentKeysChanged or composer.h(compactValue)
                val queryValue = query
                val contentChanged = compactChanged or composer.g(queryValue) or composer.i(viewModel) or composer.g(sortAscending)
                var listContent = composer.R()
                if (contentChanged || listContent === empty) {
                    listContent = EpisodeListContent(
                        epCount, visibleEpisodes, state, rangeStarts, anchorSize, containerOffset, anchorOffset,
                        searchQuery, showRangePicker, compactValue, queryValue, viewModel, rangeStart, sortAscending
                    )
                    composer.n0(listContent)
                }
                com.google.android.gms.internal.cast.o_2.d(
                    listModifier, listState, contentPadding, arrangement, null, null, false, null,
                    listContent as Function1<Any?, Any?>, composer, 24966, 488
                )

                // Range picker popup, only without a search and with more than one range
                if ((searchQuery.value as String).isBlank() && showRangePicker.value as Boolean && rangeStarts.size > 1) {
                    // The popup appears only with a blank search, the picker flag set and at least
                    // two ranges, so lists of 100 or fewer episodes never show it.
                    composer.d0(181913093)
                    val rowHeight = 56f
                    val popupBase = u1.a_2.d(modifier, 10.0f)
                    val densityChanged = composer.g(density)
                    var offsetLambda = composer.R()
                    if (densityChanged || offsetLambda === empty) {
                        offsetLambda = PopupOffsetLambda(density, anchorOffset, anchorSize, 1)
                        composer.n0(offsetLambda)
                    }
                    // The width comes from the upper 32 bits of the packed anchor size, converted
                    // through `density.U`. The 4 * `rowHeight` argument is 224, four times the row
                    // height that is also passed to `RangeListContent`.
                    val popupModifier = w.l_2.g(
                        y1.g_2.c(
                            c0.j2_2.k(
                                c0.j2_2.s(
                                    c0.c_2.v(popupBase, offsetLambda as Function1<Any?, Any?>),
                                    density.U(((anchorSize.value as r3.l_2).a shr 32).toInt())
                                ),
                                0.0f, 4 * rowHeight, 1
                            ),
                            k0.e_2.a(spacing)
                        ),
                        popupBackgroundColor(),
                        b2.d0_2.b
                    )
                    val popupArrangement = c0.i_2.h(0f)
                    // The popup rows are rebuilt when the range starts, count or selected-range
                    // holder change. `showRangePicker` is captured but not keyed, because its
                    // holder is never replaced.
                    val popupChanged = composer.i(rangeStarts) or composer.e(epCount) or composer.g(rangeStart)
                    var popupContent = composer.R()
                    if (popupChanged || popupContent === empty) {
                        popupContent = RangeListContent(rangeStarts, epCount, rowHeight, rangeStart, showRangePicker, 1)
                        composer.n0(popupContent)
                    }
                    com.google.android.gms.internal.cast.o_2.d(
                        popupModifier, null, null, popupArrangement, null, null, false, null,
                        popupContent as Function1<Any?, Any?>, composer, 24576, 494
                    )
                    composer.q(false)
                } else {
                    composer.d0(185264100)
                    composer.q(false)
                }
                // `q(true)` pairs with the box opened before the list, and `q(false)` pairs with
                // the branch's `d0`.
                composer.q(true)
                composer.q(false)
            }
            else -> {
                // Any tab other than "info" or "episodes", including an empty string, shows only
                // the centered "Select an option" text in a full-width box.
                composer.d0(-546226763)
                val boxModifier = c0.j2_2.e(modifier, 1.0f)
                val measurePolicy = c0.p_2.d(u1.c_2.v, false)
                val keyHash = composer.T.hashCode()
                val localMap = composer.m()
                val materialized = u1.a_2.c(composer, boxModifier)
                val factory = u2.g_2.b
                composer.g0()
                if (composer.S) {
                    composer.l(factory)
                } else {
                    composer.q0()
                }
                g1.t_2.H(composer, measurePolicy, u2.g_2.f_2)
                g1.t_2.H(composer, localMap, u2.g_2.e)
                g1.t_2.y(composer, keyHash, u2.g_2.g)
                g1.t_2.D(composer, u2.g_2.h)
                g1.t_2.H(composer, materialized, u2.g_2.d)
                c1.t8_2.b(
                    "Select an option", null, b2.w_2.f, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composer, 390, 0, 131066
                )
                composer.q(true)
                composer.q(false)
            }
        }
    }
}
