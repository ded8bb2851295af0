/*
 * Supplies the per-item composable bodies for several lists. Case 0 checks one entry against a
 * selected value and a list before passing it to o_2.f. Case 1 and the else case render
 * EpisodeItem rows, case 2 renders ExtensionEpisode names, and case 3 renders folder options.
 * Every item case follows the same path: fill the change bits, gate on comp.U, cast the item at
 * the index out of source, reuse or rebuild its click callback through comp.R and comp.n0, then
 * call the row renderer.
 */
package app.anime.ui

import app.extensions.ExtensionEpisode
import app.extensions.ExtensionMedia
import app.tasks.MarkAllReadContinuation
import app.comments.EpisodeListBar
import app.comments.EpisodeNumberAction
import app.comments.StringCallbackAction
import app.comments.ThresholdHolder
import app.comments.WatchEpisodeProgress
import app.comments.WatchUiState
import app.comments.WatchViewModel
import app.ui5.AnimeInfoUiState
import app.ui5.DetailsScreenKt
import app.ui5.EpisodeCallback
import app.ui5.EpisodeProgress
import com.gallavex.belvirel.data.models.AnimeDetails
import com.gallavex.belvirel.data.models.EpisodeItem
import g1.R
import g1.U
import g1.X
import g1.d0
import g1.e
import g1.g
import g1.i
import g1.n0
import g1.q
import g1.f

// Several composable lambda bodies share this class; caseIndex selects which one runs.
class DetailsLambda(
    val source: Any?,
    val details: Any?,
    val extra: Any?,
    val state: Any?,
    val handler: Any?,
    val caseIndex: Int,
) : (Any?, Any?, Any?, Any?) -> Any? {

    /**
     * Builds the case 2 instance. listState goes into handler, mutableState into state and
     * extraState into extra, which is where case 2 reads each of them.
     */
    constructor(
        items: List<*>,
        listState: g1.w2<*>,
        mutableState: g1.z0_2<*>,
        media: ExtensionMedia,
        extraState: g1.z0_2<*>,
    ) : this(
        source = items,
        handler = listState,
        details = media,
        extra = extraState,
        state = mutableState,
        caseIndex = 2,
    )

    /**
     * Each branch casts its fields and arguments to the types it expects, so an instance built for
     * one case throws ClassCastException if run as another. Any caseIndex outside 0..3, negatives
     * included, takes the else branch.
     */
    override fun invoke(scope: Any?, arg: Any?, composer: Any?, changed: Any?): Any? = when (caseIndex) {
        0 -> {
            val contentScope = scope as t.k
            var entry = arg as e8.j_2?
            val comp = composer as g1.s_2
            // Either a true state flag or a match between the value read from source and details
            // keeps entry as passed in.
            val selected = (source as u.w0_2<*>).t.value == details as e8.j_2?
            if (!((state as g1.z0_2<*>).value as Boolean) && !selected) {
                // lastOrNull with an equality test returns an equal element or null, so an entry
                // missing from the handler list becomes null and nothing is rendered for it.
                entry = ((handler as g1.w2<*>).value as List<*>).lastOrNull { entry == it } as e8.j_2?
            }
            if (entry == null) {
                comp.d0(105930796)
            } else {
                comp.d0(-1520603531)
                com.google.android.gms.internal.cast.o_2.f(
                    entry,
                    extra as r1.d_2,
                    o1.j_2.c(-1263531443, EpisodeCallbackLambda(entry, contentScope), comp),
                    comp,
                    384,
                )
            }
            comp.q(false)
            Unit
        }
        1 -> {
            val itemScope = scope as e0.b_2
            val index = arg as Int
            val comp = composer as g1.s_2
            var bits = changed as Int
            val onSecondaryAction = handler as (EpisodeItem) -> Unit
            val onPrimaryAction = state as (EpisodeItem) -> Unit
            val anime = details as AnimeDetails
            // These fill the slots of changed that the caller left at zero: bits 1..2 get 4 or 2
            // for itemScope, and bits 4..5 get 32 or 16 for index.
            if (bits and 6 == 0) {
                bits = bits or if (comp.g(itemScope)) 4 else 2
            }
            if (bits and 0x30 == 0) {
                bits = bits or if (comp.e(index)) 32 else 16
            }
            // The second argument is false only when bits and 0x93 equals 146. For example,
            // changed 128 with both checks false gives 128|2|16 = 146, which makes it false, while
            // changed 0 gives 18, which makes it true.
            if (comp.U(bits and 1, 146 != bits and 0x93)) {
                val item = (source as List<*>)[index] as EpisodeItem
                comp.d0(-1330158113)
                val str = DetailsScreenKt.getBestImage(anime)
                val progressEpisode = anime.watchProgress?.episode
                val progressTime = anime.watchProgress?.currentTime
                // Progress is looked up by episode number, and a number absent from the map yields
                // null.
                val episodeProgress = (extra as AnimeInfoUiState).episodeProgress[item.number] as EpisodeProgress?
                val modifier = with(itemScope) { androidx.compose.ui.Modifier.animateItem() }
                val primaryChanged = comp.g(onPrimaryAction) or comp.i(item)
                var primaryAction = comp.R()
                val empty = g1.n_2.a
                // The callback from comp.R is reused unless onPrimaryAction or item reports a
                // change or the slot still holds g1.n_2.a. In that case a new EpisodeCallback is
                // built and stored through comp.n0.
                if (primaryChanged || primaryAction === empty) {
                    primaryAction = EpisodeCallback(onPrimaryAction, item, 0)
                    comp.n0(primaryAction)
                }
                val secondaryChanged = comp.g(onSecondaryAction) or comp.i(item)
                var secondaryAction = comp.R()
                if (secondaryChanged || secondaryAction === empty) {
                    // Follows the same rule as the primary callback and differs only in the
                    // function and the trailing 1.
                    secondaryAction = EpisodeCallback(onSecondaryAction, item, 1)
                    comp.n0(secondaryAction)
                }
                DetailsScreenKt.renderEpisode(
                    item,
                    str,
                    progressEpisode,
                    progressTime,
                    episodeProgress,
                    modifier,
                    primaryAction as () -> Unit,
                    secondaryAction as () -> Unit,
                    comp,
                    0,
                )
                comp.q(false)
            } else {
                comp.X()
            }
            Unit
        }
        2 -> {
            val media = details as ExtensionMedia
            val mutableState = state as g1.z0_2<*>
            val itemScope = scope as e0.b_2
            val index = arg as Int
            val comp = composer as g1.s_2
            var bits = changed as Int
            if (bits and 6 == 0) {
                bits = bits or if (comp.g(itemScope)) 4 else 2
            }
            if (bits and 0x30 == 0) {
                bits = bits or if (comp.e(index)) 32 else 16
            }
            if (comp.U(bits and 1, 146 != bits and 0x93)) {
                val episode = (source as List<*>)[index] as ExtensionEpisode
                comp.d0(1500764525)
                val name = episode.name
                // A change in the list state, the mutable state, the media or the episode rebuilds
                // the MarkAllReadContinuation; otherwise the remembered one is passed on.
                val changedAny =
                    comp.g(handler as g1.w2<*>) or comp.g(mutableState) or comp.g(media) or comp.i(episode)
                var action = comp.R()
                if (changedAny || action === g1.n_2.a) {
                    action = MarkAllReadContinuation(
                        handler as g1.w2<*>, extra as g1.z0_2<*>, mutableState, media, episode, 0,
                    )
                    comp.n0(action)
                }
                // The episode name and the action wrapped by w.l_2.l are passed to c1.t8_2.b, and
                // every other argument is fixed.
                c1.t8_2.b(
                    name,
                    c0.c_2.A(
                        w.l_2.l(u1.o_2.b, false, null, action as () -> Unit, 15), 4,
                    ), 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, comp, 0, 0, 131068,
                )
                comp.q(false)
            } else {
                comp.X()
            }
            Unit
        }
        3 -> {
            val itemScope = scope as e0.b_2
            val index = arg as Int
            val comp = composer as g1.s_2
            var bits = changed as Int
            val onDone = handler as () -> Unit
            val onSelect = state as (String) -> Unit
            if (bits and 6 == 0) {
                bits = bits or if (comp.g(itemScope)) 4 else 2
            }
            if (bits and 0x30 == 0) {
                bits = bits or if (comp.e(index)) 32 else 16
            }
            if (comp.U(bits and 1, 146 != bits and 0x93)) {
                val str = (source as List<*>)[index] as String
                comp.d0(-164075740)
                // "Remove" counts as selected when there is no folder, including when watchInfo is
                // null. Any other option is selected when it equals extra; for example, extra "A"
                // marks only the "A" row.
                val selected = if (str == "Remove") {
                    (details as WatchUiState).watchInfo?.folder == null
                } else {
                    str == extra as String?
                }
                // The callback is rebuilt when onSelect, the option string or onDone changes.
                val changedAny = comp.g(onSelect) or comp.g(str) or comp.g(onDone)
                var action = comp.R()
                if (changedAny || action === g1.n_2.a) {
                    action = StringCallbackAction(onSelect, str, onDone, 3)
                    comp.n0(action)
                }
                ThresholdHolder.FolderOption(0, comp, str, action as () -> Unit, selected)
                comp.q(false)
            } else {
                comp.X()
            }
            Unit
        }
        else -> {
            val itemScope = scope as e0.b_2
            val index = arg as Int
            val comp = composer as g1.s_2
            var bits = changed as Int
            val viewModel = handler as WatchViewModel
            val uiState = details as WatchUiState
            if (bits and 6 == 0) {
                bits = bits or if (comp.g(itemScope)) 4 else 2
            }
            if (bits and 0x30 == 0) {
                bits = bits or if (comp.e(index)) 32 else 16
            }
            if (comp.U(bits and 1, 146 != bits and 0x93)) {
                val item = (source as List<*>)[index] as EpisodeItem
                comp.d0(217831539)
                val info = uiState.watchInfo
                var bestUrl: String? = null
                // bestUrl stays null when watchInfo, its anime or the cover image is missing.
                if (info != null) {
                    val anime = info.anime
                    if (anime != null) {
                        bestUrl = anime.coverImage?.bestUrl
                    }
                }
                // Only the row whose number equals currentEpisode is current, and every row gets
                // the same progressEpisode and progressTime from extra and state.
                val isCurrent = item.number == uiState.currentEpisode
                val progressEpisode = extra as Int?
                val progressTime = state as Double?
                val episodeProgress = uiState.episodeProgress[item.number] as WatchEpisodeProgress?
                val episodeImage = uiState.episodeImages[item.number.toString()] as String?
                // A per-episode image takes precedence over the cover image.
                val imageUrl = episodeImage ?: bestUrl
                // Only viewModel and item are checked, so a change in uiState alone keeps the
                // existing EpisodeNumberAction.
                val changedAny = comp.i(viewModel) or comp.i(item)
                var action = comp.R()
                if (changedAny || action === g1.n_2.a) {
                    action = EpisodeNumberAction(viewModel, item, 0)
                    comp.n0(action)
                }
                EpisodeListBar.EpisodeRow(
                    item, isCurrent, progressEpisode, progressTime, episodeProgress, imageUrl, action as () -> Unit, comp, 0,
                )
                comp.q(false)
            } else {
                comp.X()
            }
            Unit
        }
    }
}
