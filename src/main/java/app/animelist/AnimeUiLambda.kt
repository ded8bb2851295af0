/*
 * Renders one cell of several different lazy lists from a single four-argument function object.
 * The kind field picks a branch. Each branch casts the four invoke arguments to a scope, an index,
 * a composer and a change mask, then reads items[index] as that list's element type. Every branch
 * computes the same flags value from the mask and the composer, and builds content only when
 * composer.U returns true; otherwise it calls composer.X. Click handlers come from composer.R and
 * are rebuilt from first, second and the element only when a composer check returns true or R
 * yields the g1.n_2.a marker. Kind 3 and the default branch lay out their nodes inline instead of
 * calling a card composable.
 */
package app.animelist

import app.actions.ActionLambda
import app.announcements.AnnouncementComponents
import app.announcements.AnnouncementsViewModel
import app.ui3.AnimeComposables
import app.cards.CardActionLambda
import app.comments.EpisodeSelectAction
import app.comments.SeekOptionAction
import app.comments.WatchSettingsComponents
import app.comments.WatchUiState
import app.comments.WatchViewModel
import app.ui5.DetailsScreen
import app.ui5.EpisodeCallback
import app.ui5.ThemeItemAction
import app.events.SelectionLambda
import app.links.LinkClickHandler
import app.player.Labels
import app.player2.SourceType
import app.schedule.AppScreens
import app.schedule.ScheduleAnimeClickAction
import app.chat3.ActionConstants
import app.chat3.HostPickerState
import app.settings.ShopItemAction
import app.settings.StoreComponents
import app.settings.UserSettingsState
import app.theme.ColorTokens

import app.ui.layout.d2_2
import app.ui.layout.f2_2
import app.ui.layout.j2_2
import app.ui.layout.o1_2

import app.compose.e3_2
import app.compose.t8_2

import com.gallavex.belvirel.data.models.AnimeDetails
import com.gallavex.belvirel.data.models.AnimeItem
import com.gallavex.belvirel.data.models.AnimeThemeItem
import com.gallavex.belvirel.data.models.Announcement
import com.gallavex.belvirel.data.models.BffShopItem
import com.gallavex.belvirel.data.models.CoverImage
import com.gallavex.belvirel.data.models.EpisodeItem
import com.gallavex.belvirel.data.models.ScheduleAnime
import com.gallavex.belvirel.data.models.ServerInfo
import com.gallavex.belvirel.data.models.UserProfile
import com.gallavex.belvirel.data.models.WatchInfoResponse
import com.gallavex.belvirel.data.models.WatchProgress

import app.snapshot.n1_2
import app.snapshot.w2
import app.snapshot.z0_2

import java.util.ArrayList

import s2.p0_2

import v2.t0_2
import g1.R
import g1.S
import g1.T
import g1.U
import g1.X
import g1.d0
import g1.e
import g1.g
import g1.g0
import g1.i
import g1.l
import g1.m
import g1.n0
import g1.q
import g1.q0
import g1.d
import yj.a
import ok.m
import g1.f

/**
 * Item content for lazy lists and grids; [kind] selects which list this instance renders
 * and how [first] and [second] are interpreted.
 */
class AnimeUiLambda : kotlin.jvm.functions.Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * Picks the branch in invoke. Values 0 through 8 each have their own branch, and any other
     * value runs the else branch, which renders EpisodeItem rows against a WatchUiState. Each
     * branch casts items, first and second without checks, so kind must match what the caller put
     * in them or a ClassCastException follows.
     */
    @JvmField
    val kind: Int

    /**
     * Read with the index argument only on the path where composer.U returns true, so an index
     * outside 0 until size throws there and nowhere else. Kind 7 also needs this list to be an
     * ArrayList, because that branch casts it before indexing.
     */
    @JvmField
    val items: List<*>

    /**
     * An ok.k callback for kinds 0 and 3 through 8, an AnnouncementsViewModel for kind 1, a z0_2
     * for kind 2, and a WatchUiState in the else branch. In the else branch the state and the view
     * model sit in the opposite fields from kinds 7 and 8.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    constructor(items: List<*>, first: Any?, second: Any?, kind: Int) {
        // Stores all four arguments unchanged. second is a w2 for kind 0, a t0_2 for kind 1, a
        // z0_2 for kind 2, AnimeDetails for kind 3, an ok.k for kind 4, UserSettingsState for kind
        // 5, HostPickerState for kind 6, WatchUiState for kinds 7 and 8, and a WatchViewModel
        // otherwise.
        this.kind = kind
        this.items = items
        this.first = first
        this.second = second
    }

    /**
     * Takes second before first and types first as ok.k. It fills the same four fields, so an
     * instance made here behaves exactly like one made by the primary constructor with the same
     * values.
     */
    constructor(items: List<*>, second: Any?, first: ok.k, kind: Int) {
        this.kind = kind
        this.items = items
        this.second = second
        this.first = first
    }

    /**
     * Every branch returns yj.b0_2.a, whatever it drew. scopeArg must be an f0.k for kinds 0 and 5
     * and an e0.b_2 for all others. indexArg and changedArg go through Number.toInt, so any boxed
     * numeric type is accepted.
     */
    override fun invoke(scopeArg: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = scopeArg as f0.k
                val index = (indexArg as Number).toInt()
                val composer = composerArg as g1.s_2
                val changed = (changedArg as Number).toInt()
                val onAnimeClick = first as ok.k
                // Compose change flags: bit 2 for the scope, bit 16/32 for the index.
                var flags: Int
                // When changed has nothing under mask 6, the scope bits come from composer.g;
                // otherwise the caller's bits are kept. For example, changed = 0 with composer.g
                // false gives 2, and composer.e false then adds 16, so flags = 18.
                if ((changed and 6) == 0) {
                    flags = (if (composer.g(scope)) 4 else 2) or changed
                } else {
                    flags = changed
                }
                if ((changed and 0x30) == 0) {
                    flags = flags or (if (composer.e(index)) 32 else 16)
                }
                // 0x93 is 147 and 146 is 147 without bit 1, so the second argument is false only
                // when bits 128, 16 and 2 are set and bit 1 is clear. For flags = 18, 18 and 147
                // is 18, which is not 146, so the argument is true.
                if (composer.U(flags and 1, (flags and 0x93) != 146)) {
                    val item = items[index] as AnimeItem
                    composer.d0(-1345487811)
                    val itemModifier = f0.k.a(scope, u1.o_2.b)
                    val folder = item.folder
                    // Called on every accepted pass, so second must be a w2 for kind 0. Its result
                    // becomes the fifth AnimeCard argument, while folder comes from the item
                    // itself.
                    val flagValue = AnimeListComponents.readBoolean(second as w2<*>)
                    // Kotlin's Boolean or does not short-circuit, so both composer.g on the
                    // callback and composer.i on the item always run.
                    val invalid = composer.g(onAnimeClick) or composer.i(item)
                    var onClick = composer.R()
                    // A new ListItemLambda is built when either check returned true or R returned
                    // the g1.n_2.a marker, and it is then passed to n0. Otherwise the object from
                    // R goes to AnimeCard as is.
                    if (invalid || onClick === g1.n_2.a) {
                        onClick = ListItemLambda(onAnimeClick, item, 4)
                        composer.n0(onClick)
                    }
                    AnimeComposables.AnimeCard(item, itemModifier, folder, false, flagValue, false, false, onClick as ok.a_2, composer, 0, 104)
                    // Matches the d0 key opened above on this path. The else path calls only X and
                    // opens no key.
                    composer.q(false)
                } else {
                    composer.X()
                }
                return yj.b0_2.a
            }
            1 -> {
                val scope = scopeArg as e0.b_2
                val index = (indexArg as Number).toInt()
                val composer = composerArg as g1.s_2
                val changed = (changedArg as Number).toInt()
                val uriHandler = second as t0_2
                // Kind 1 reads first as the view model shared by two handlers and second as the
                // t0_2 that the link handler wraps together with the scope.
                val viewModel = first as AnnouncementsViewModel
                var flags: Int
                if ((changed and 6) == 0) {
                    flags = (if (composer.g(scope)) 4 else 2) or changed
                } else {
                    flags = changed
                }
                if ((changed and 0x30) == 0) {
                    flags = flags or (if (composer.e(index)) 32 else 16)
                }
                // Constant true; it is only used as the result of the scope test below when that
                // test does not fall to false.
                val scopeChanged = true
                if (composer.U(flags and 1, (flags and 0x93) != 146)) {
                    val announcement = items[index] as Announcement
                    composer.d0(928686482)
                    // Both the click and card handlers depend on viewModel and announcement, so
                    // each repeats the same pair of i checks before its own R read. The three R
                    // reads run in a fixed order: click, card action, link.
                    val invalid = composer.i(viewModel) or composer.i(announcement)
                    var onClick = composer.R()
                    val empty: g1.g_2 = g1.n_2.a
                    if (invalid || onClick === empty) {
                        onClick = ActionLambda(7, viewModel, announcement)
                        composer.n0(onClick)
                    }
                    val clickAction = onClick as ok.a_2
                    val invalid2 = composer.i(viewModel) or composer.i(announcement)
                    var onAction = composer.R()
                    if (invalid2 || onAction === empty) {
                        onAction = CardActionLambda(4, viewModel, announcement)
                        composer.n0(onAction)
                    }
                    val cardAction = onAction as ok.k
                    // True when flags and 6 equals 4, or when (flags and 14) xor 6 is above 4 and
                    // composer.g(scope) returns true. composer.g runs only in that second case,
                    // because || short-circuits. Example: flags = 4 gives flags and 6 = 4, so the
                    // result is true. flags = 2 gives 2 xor 6 = 4 and flags and 6 = 2, so the
                    // result is false.
                    val scopeInvalid = if ((((flags and 0xe) xor 6) <= 4 || !composer.g(scope)) && (flags and 6) != 4) false else scopeChanged
                    // The link handler depends on the scope and uriHandler, not on the
                    // announcement, so a new announcement at this index alone does not rebuild it.
                    val invalid3 = composer.i(uriHandler) or scopeInvalid
                    var onLink = composer.R()
                    if (invalid3 || onLink === empty) {
                        onLink = LinkClickHandler(scope, uriHandler)
                        composer.n0(onLink)
                    }
                    AnnouncementComponents.AnnouncementCard(announcement, clickAction, cardAction, onLink as ok.k, composer, 0)
                    composer.q(false)
                } else {
                    composer.X()
                }
                return yj.b0_2.a
            }
            2 -> {
                val scope = scopeArg as e0.b_2
                val index = (indexArg as Number).toInt()
                val composer = composerArg as g1.s_2
                val changed = (changedArg as Number).toInt()
                var flags: Int
                if ((changed and 6) == 0) {
                    flags = (if (composer.g(scope)) 4 else 2) or changed
                } else {
                    flags = changed
                }
                if ((changed and 0x30) == 0) {
                    flags = flags or (if (composer.e(index)) 32 else 16)
                }
                if (composer.U(flags and 1, (flags and 0x93) != 146)) {
                    // Both handlers are checked against the item alone. first and second are not
                    // passed to any check, so a new z0_2 for the same item reaches ThemeItemAction
                    // only when i(item) returns true or R yields the marker.
                    val item = items[index] as AnimeThemeItem
                    composer.d0(-422404686)
                    val invalid = composer.i(item)
                    var onClick = composer.R()
                    val empty: g1.g_2 = g1.n_2.a
                    if (invalid || onClick === empty) {
                        // The two ThemeItemAction objects wrap the same item. They differ only in
                        // the z0_2 taken from first or second and in the trailing 0 or 1.
                        onClick = ThemeItemAction(item, first as z0_2<Any?>, 0)
                        composer.n0(onClick)
                    }
                    val clickAction = onClick as ok.a_2
                    val invalid2 = composer.i(item)
                    var onSecondaryClick = composer.R()
                    if (invalid2 || onSecondaryClick === empty) {
                        onSecondaryClick = ThemeItemAction(item, second as z0_2<Any?>, 1)
                        composer.n0(onSecondaryClick)
                    }
                    DetailsScreen.showThemeItem(item, clickAction, onSecondaryClick as ok.a_2, composer, 0)
                    composer.q(false)
                } else {
                    composer.X()
                }
                return yj.b0_2.a
            }
            3 -> {
                val scope = scopeArg as e0.b_2
                val index = (indexArg as Number).toInt()
                val composer = composerArg as g1.s_2
                val changed = (changedArg as Number).toInt()
                // Kind 3 takes the click callback from first and reads only watchProgress from the
                // AnimeDetails in second.
                val onEpisodeClick = first as ok.k
                val details = second as AnimeDetails
                var flags: Int
                if ((changed and 6) == 0) {
                    flags = (if (composer.g(scope)) 4 else 2) or changed
                } else {
                    flags = changed
                }
                if ((changed and 0x30) == 0) {
                    flags = flags or (if (composer.e(index)) 32 else 16)
                }
                if (composer.U(flags and 1, (flags and 0x93) != 146)) {
                    val item = items[index] as EpisodeItem
                    composer.d0(2064568497)
                    // item.title wins when it is non-null. Otherwise a value from titles through
                    // zj.n_2.J and then zj.n_2.N is used, and title stays null when titles is
                    // null.
                    var title: String? = item.title
                    var currentTime: Double? = null
                    if (title == null) {
                        val titles: List<String>? = item.titles
                        if (titles != null) {
                            title = zj.n_2.N(zj.n_2.J(titles)) as String?
                        } else {
                            title = null
                        }
                    }
                    // With no watchProgress, episode and currentTime both stay null, and no status
                    // label is drawn further down.
                    val watchProgress: WatchProgress? = details.watchProgress
                    val episode: Int?
                    if (watchProgress != null) {
                        episode = watchProgress.episode
                    } else {
                        episode = null
                    }
                    val progressForTime: WatchProgress? = details.watchProgress
                    if (progressForTime != null) {
                        currentTime = progressForTime.currentTime
                    }
                    val modifierCompanion = u1.o_2.b
                    val fullWidth = j2_2.g(modifierCompanion, 1.0f)
                    // The same 14 is used for the clip shape and for the click shape passed to
                    // cardClickable, and it is also the value given to c0.c_2.B. Changing one
                    // without the others makes them disagree.
                    val cornerRadius = 14f
                    val cardModifier = w.l_2.g(y1.g_2.c(fullWidth, k0.e_2.a(cornerRadius)), ColorTokens.cardBackground(), b2.d0_2.b)
                    val cardShape: k0.d_2 = k0.e_2.a(cornerRadius)
                    // The episode handler depends on the callback and the item, so a new
                    // EpisodeCallback is made when either check returns true or R returns the
                    // marker.
                    val invalid = composer.g(onEpisodeClick) or composer.i(item)
                    var onClick = composer.R()
                    if (invalid || onClick === g1.n_2.a) {
                        onClick = EpisodeCallback(onEpisodeClick, item, 4)
                        composer.n0(onClick)
                    }
                    // cardClickable gets the clipped, colored modifier, the card shape and the
                    // handler. The 61 and the zeros or nulls are passed through as given.
                    val boxModifier = c0.c_2.B(AnimeComposables.cardClickable(cardModifier, cardShape, 0.0f, 0L, null, null, onClick as ok.a_2, 61), cornerRadius, 12)
                    val boxPolicy: p0_2 = c0.p_2.d(u1.c_2.r, false)
                    val boxHash = java.lang.Long.hashCode(composer.T)
                    val boxLocals: n1_2 = composer.m()
                    val boxMaterialized = u1.a_2.c(composer, boxModifier)
                    val nodeFactory: u2.f = u2.g_2.b
                    // Each node in this branch repeats the same sequence. It captures a hash from
                    // composer.T, reads composer.m, builds a modifier through u1.a_2.c, calls g0,
                    // then calls l with the node factory when S is true or q0 when it is false,
                    // and finally applies the policy, locals, hash and modifier in that order.
                    composer.g0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    val setMeasurePolicy: u2.e_2 = u2.g_2.f_2
                    // The four setters used here are read once from u2.g_2 and reused by every
                    // later node in this branch.
                    g1.t_2.H(composer, boxPolicy, setMeasurePolicy)
                    val setLocals: u2.e_2 = u2.g_2.e
                    g1.t_2.H(composer, boxLocals, setLocals)
                    val setHash: u2.e_2 = u2.g_2.g
                    g1.t_2.y(composer, boxHash, setHash)
                    val hashUpdate: u2.d_2 = u2.g_2.h
                    g1.t_2.D(composer, hashUpdate)
                    val setModifier: u2.e_2 = u2.g_2.d
                    g1.t_2.H(composer, boxMaterialized, setModifier)
                    val rowModifier = j2_2.g(modifierCompanion, 1.0f)
                    val rowArrangement: c0.e_2 = c0.i_2.g
                    val centerVertically: u1.i_2 = u1.c_2.B
                    // The row policy uses c0.i_2.g and u1.c_2.B, and the header row below uses
                    // c0.i_2.h(8f) with the same vertical value.
                    val rowPolicy: f2_2 = d2_2.a(rowArrangement, centerVertically, composer, 54)
                    val rowHash = java.lang.Long.hashCode(composer.T)
                    val rowLocals: n1_2 = composer.m()
                    val rowMaterialized = u1.a_2.c(composer, rowModifier)
                    composer.g0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    g1.t_2.H(composer, rowPolicy, setMeasurePolicy)
                    g1.t_2.H(composer, rowLocals, setLocals)
                    // Does for this node what the separate y and D calls did for the first node.
                    v1.n_2.o(rowHash, composer, setHash, composer, hashUpdate)
                    g1.t_2.H(composer, rowMaterialized, setModifier)
                    // Tests the literal 1.0f, not the value passed to o1_2 on the next line.
                    // Changing the weight there does not change what this check sees, so both must
                    // be edited together.
                    if (!(1.0f > 0.0)) {
                        d0.a_2.a("invalid weight; must be greater than zero")
                    }
                    val weightModifier = o1_2(1.0f, true)
                    val columnPolicy: c0.a0_2 = c0.y_2.a(c0.i_2.c, u1.c_2.D, composer, 0)
                    val columnHash = java.lang.Long.hashCode(composer.T)
                    val columnLocals: n1_2 = composer.m()
                    val columnMaterialized = u1.a_2.c(composer, weightModifier)
                    composer.g0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    g1.t_2.H(composer, columnPolicy, setMeasurePolicy)
                    g1.t_2.H(composer, columnLocals, setLocals)
                    v1.n_2.o(columnHash, composer, setHash, composer, hashUpdate)
                    g1.t_2.H(composer, columnMaterialized, setModifier)
                    val headerPolicy: f2_2 = d2_2.a(c0.i_2.h(8f), centerVertically, composer, 54)
                    val headerHash = java.lang.Long.hashCode(composer.T)
                    val headerLocals: n1_2 = composer.m()
                    val headerMaterialized = u1.a_2.c(composer, modifierCompanion)
                    composer.g0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    g1.t_2.H(composer, headerPolicy, setMeasurePolicy)
                    g1.t_2.H(composer, headerLocals, setLocals)
                    v1.n_2.o(headerHash, composer, setHash, composer, hashUpdate)
                    g1.t_2.H(composer, headerMaterialized, setModifier)
                    // The number label and the status label below share the header row.
                    val episodeLabel = Labels.withNumber("EP ", item.number)
                    val labelColor = ColorTokens.textPrimary()
                    val labelWeight = j3.v_2.A
                    t8_2.b(episodeLabel, null, labelColor, oc.a_2.H(15), labelWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                            199680, 0, 131026)
                    // With progress at episode 5, episodes 1 to 4 draw WATCHED, episode 5 draws
                    // one of the two labels below, and 6 onward draw no label.
                    if (episode != null && item.number < episode) {
                        composer.d0(-1999739699)
                        DetailsScreen.drawLabel("WATCHED", composer, 6)
                        composer.q(false)
                    } else if (episode != null && item.number == episode) {
                        composer.d0(-1999523443)
                        // A null currentTime counts as 0.0, so progress with currentTime null or
                        // 0.0 shows LAST WATCHED and 12.5 shows IN PROGRESS.
                        DetailsScreen.drawLabel(if ((currentTime ?: 0.0) > 0.0) "IN PROGRESS" else "LAST WATCHED", composer,
                                0)
                        composer.q(false)
                    } else {
                        composer.d0(-1999212699)
                        composer.q(false)
                    }
                    composer.q(true)
                    // The title is drawn only when it is non-null and ln.q_2.R0 returns false for
                    // it. Otherwise only an empty d0/q(false) pair runs.
                    if (title != null && !ln.q_2.R0(title)) {
                        composer.d0(-276344559)
                        t8_2.b(title, null, ColorTokens.textSecondary(), oc.a_2.H(13), null, null, 0L, null, null, 0L, 2, false, 1,
                                0, null, composer, 3072, 3120, 120818)
                        composer.q(false)
                    } else {
                        composer.d0(-275945527)
                        composer.q(false)
                    }
                    composer.q(true)
                    e3_2.b(z0.e_2.b(), null, null, b2.w_2.c(0.9f, b2.w_2.f), composer, 3120, 4)
                    v1.n_2.t(composer, true, true, false)
                } else {
                    composer.X()
                }
                return yj.b0_2.a
            }
            4 -> {
                val scope = scopeArg as e0.b_2
                val index = (indexArg as Number).toInt()
                val composer = composerArg as g1.s_2
                val changed = (changedArg as Number).toInt()
                // Kind 4 uses two ok.k callbacks. first drives the main click and second the
                // secondary one, and each is checked with g together with the anime.
                val onSecondaryAction = second as ok.k
                val onAnimeClick = first as ok.k
                var flags: Int
                if ((changed and 6) == 0) {
                    flags = (if (composer.g(scope)) 4 else 2) or changed
                } else {
                    flags = changed
                }
                if ((changed and 0x30) == 0) {
                    flags = flags or (if (composer.e(index)) 32 else 16)
                }
                if (composer.U(flags and 1, (flags and 0x93) != 146)) {
                    val anime = items[index] as ScheduleAnime
                    composer.d0(-1331867816)
                    val invalid = composer.g(onAnimeClick) or composer.i(anime)
                    var onClick = composer.R()
                    val empty: g1.g_2 = g1.n_2.a
                    if (invalid || onClick === empty) {
                        // The trailing 0 and 1 are the only difference between the two
                        // ScheduleAnimeClickAction objects apart from the wrapped callback.
                        onClick = ScheduleAnimeClickAction(onAnimeClick, anime, 0)
                        composer.n0(onClick)
                    }
                    val clickAction = onClick as ok.a_2
                    val invalid2 = composer.g(onSecondaryAction) or composer.i(anime)
                    var onSecondaryClick = composer.R()
                    if (invalid2 || onSecondaryClick === empty) {
                        onSecondaryClick = ScheduleAnimeClickAction(onSecondaryAction, anime, 1)
                        composer.n0(onSecondaryClick)
                    }
                    AppScreens.ScheduleCard(anime, clickAction, onSecondaryClick as ok.a_2, composer, 0)
                    composer.q(false)
                } else {
                    composer.X()
                }
                return yj.b0_2.a
            }
            5 -> {
                val scope = scopeArg as f0.k
                val index = (indexArg as Number).toInt()
                val composer = composerArg as g1.s_2
                val changed = (changedArg as Number).toInt()
                val onItemClick = first as ok.k
                val userSettingsState = second as UserSettingsState
                var flags: Int
                if ((changed and 6) == 0) {
                    flags = (if (composer.g(scope)) 4 else 2) or changed
                } else {
                    flags = changed
                }
                if ((changed and 0x30) == 0) {
                    flags = flags or (if (composer.e(index)) 32 else 16)
                }
                if (composer.U(flags and 1, (flags and 0x93) != 146)) {
                    val item = items[index] as BffShopItem
                    composer.d0(1066649689)
                    val userProfile: UserProfile? = userSettingsState.userProfile
                    // A null profile gives a null avatar, which ShopItemCard receives as is.
                    val effectiveAvatar = if (userProfile != null) userProfile.effectiveAvatar else null
                    val equippedItemId = userSettingsState.equippedItemId
                    val balance = userSettingsState.balance
                    // Marks only the item whose id equals purchasingItemId. A null
                    // purchasingItemId marks none unless an item's id is null too.
                    val isPurchasing = userSettingsState.purchasingItemId == item.id
                    // The item is checked with g here, whereas kinds 1 through 3 check their
                    // elements with i.
                    val invalid = composer.g(onItemClick) or composer.g(item)
                    var onClick = composer.R()
                    if (invalid || onClick === g1.n_2.a) {
                        onClick = ShopItemAction(onItemClick, item, 1)
                        composer.n0(onClick)
                    }
                    StoreComponents.ShopItemCard(item, effectiveAvatar, equippedItemId, balance, isPurchasing, onClick as ok.a_2, null, composer, 0)
                    composer.q(false)
                } else {
                    composer.X()
                }
                return yj.b0_2.a
            }
            6 -> {
                val scope = scopeArg as e0.b_2
                val index = (indexArg as Number).toInt()
                val composer = composerArg as g1.s_2
                val changed = (changedArg as Number).toInt()
                val onServerClick = first as ok.k
                var flags: Int
                if ((changed and 6) == 0) {
                    flags = (if (composer.g(scope)) 4 else 2) or changed
                } else {
                    flags = changed
                }
                if ((changed and 0x30) == 0) {
                    flags = flags or (if (composer.e(index)) 32 else 16)
                }
                if (composer.U(flags and 1, (flags and 0x93) != 146)) {
                    val serverInfo = items[index] as ServerInfo
                    composer.d0(-554924021)
                    // Only the row whose id equals the selectedServerId in second is marked
                    // selected. second is cast on each accepted pass.
                    val isSelected = (second as HostPickerState).selectedServerId == serverInfo.id
                    val invalid = composer.g(onServerClick) or composer.g(serverInfo)
                    var onClick = composer.R()
                    if (invalid || onClick === g1.n_2.a) {
                        // ActionLambda is shared with kind 1, which builds it with 7. Here 23 goes
                        // in its first argument.
                        onClick = ActionLambda(23, onServerClick, serverInfo)
                        composer.n0(onClick)
                    }
                    ActionConstants.ServerRow(serverInfo, isSelected, onClick as ok.a_2, composer, 0)
                    composer.q(false)
                } else {
                    composer.X()
                }
                return yj.b0_2.a
            }
            7 -> {
                val scope = scopeArg as e0.b_2
                val index = (indexArg as Number).toInt()
                val composer = composerArg as g1.s_2
                val changed = (changedArg as Number).toInt()
                val onSourceSelected = first as ok.k
                val watchUiState = second as WatchUiState
                var flags: Int
                if ((changed and 6) == 0) {
                    flags = (if (composer.g(scope)) 4 else 2) or changed
                } else {
                    flags = changed
                }
                if ((changed and 0x30) == 0) {
                    flags = flags or (if (composer.e(index)) 32 else 16)
                }
                if (composer.U(flags and 1, (flags and 0x93) != 146)) {
                    // Fails with ClassCastException if items is any List that is not an ArrayList,
                    // even when the index is valid.
                    val sourceType = (items as ArrayList<*>)[index] as SourceType
                    composer.d0(563165431)
                    val label = sourceType.label
                    // The selected row is the one whose key equals sourceSettings.selectedKey in
                    // the current WatchUiState.
                    val isSelected = sourceType.key.equals(watchUiState.sourceSettings.selectedKey)
                    // The ordinal check ties the handler to this source type's position, in
                    // addition to the callback and the state.
                    val invalid = composer.g(onSourceSelected) or composer.i(watchUiState) or composer.e(sourceType.ordinal)
                    var onClick = composer.R()
                    if (invalid || onClick === g1.n_2.a) {
                        onClick = SelectionLambda(4, onSourceSelected, watchUiState, sourceType)
                        composer.n0(onClick)
                    }
                    // Kinds 7 and 8 both end in OptionRow with the flag 0 first and the composer
                    // second, so the label, handler and selection order must stay as written.
                    WatchSettingsComponents.OptionRow(0, composer, label, onClick as ok.a_2, isSelected)
                    composer.q(false)
                } else {
                    composer.X()
                }
                return yj.b0_2.a
            }
            8 -> {
                val scope = scopeArg as e0.b_2
                val index = (indexArg as Number).toInt()
                val composer = composerArg as g1.s_2
                val changed = (changedArg as Number).toInt()
                val onSecondsSelected = first as ok.k
                val watchUiState = second as WatchUiState
                var flags: Int
                if ((changed and 6) == 0) {
                    flags = (if (composer.g(scope)) 4 else 2) or changed
                } else {
                    flags = changed
                }
                if ((changed and 0x30) == 0) {
                    flags = flags or (if (composer.e(index)) 32 else 16)
                }
                // Declared outside the accepted path and starts as true. It becomes false only
                // when the row's value differs from the seek setting.
                var isSelected = true
                if (composer.U(flags and 1, (flags and 0x93) != 146)) {
                    // Each element must be a Number. With items 5, 10 and 30 and seekSeconds 10,
                    // only the row labelled 10 seconds is selected.
                    val seconds = (items[index] as Number).toInt()
                    composer.d0(636237503)
                    val label = "$seconds seconds"
                    if (seconds != watchUiState.seekSettings.seekSeconds) {
                        isSelected = false
                    }
                    // seconds is checked with composer.e, so a new value at the same index leads
                    // to a new SeekOptionAction.
                    val invalid = composer.g(onSecondsSelected) or composer.i(watchUiState) or composer.e(seconds)
                    var onClick = composer.R()
                    if (invalid || onClick === g1.n_2.a) {
                        onClick = SeekOptionAction(onSecondsSelected, watchUiState, seconds, 0)
                        composer.n0(onClick)
                    }
                    WatchSettingsComponents.OptionRow(0, composer, label, onClick as ok.a_2, isSelected)
                    composer.q(false)
                } else {
                    composer.X()
                }
                return yj.b0_2.a
            }
            else -> {
                val scope = scopeArg as e0.b_2
                val index = (indexArg as Number).toInt()
                val composer = composerArg as g1.s_2
                val changed = (changedArg as Number).toInt()
                // Used for both the placeholder box and the playing indicator below.
                val centerAlignment: u1.j_2 = u1.c_2.v
                val watchViewModel = second as WatchViewModel
                // In this branch first holds the WatchUiState and second the WatchViewModel, the
                // opposite of kinds 7 and 8.
                val watchUiState = first as WatchUiState
                var flags: Int
                if ((changed and 6) == 0) {
                    flags = (if (composer.g(scope)) 4 else 2) or changed
                } else {
                    flags = changed
                }
                if ((changed and 0x30) == 0) {
                    flags = flags or (if (composer.e(index)) 32 else 16)
                }
                if (composer.U(flags and 1, (flags and 0x93) != 146)) {
                    val episodeItem = items[index] as EpisodeItem
                    composer.d0(-628253764)
                    // Only the episode whose number equals currentEpisode gets the selected
                    // background, the border, the primary label style and the indicator.
                    val isCurrent = episodeItem.number == watchUiState.currentEpisode
                    val watchInfo: WatchInfoResponse? = watchUiState.watchInfo
                    val anime: AnimeItem? = watchInfo?.anime
                    val coverImage: CoverImage? = anime?.coverImage
                    // Any null along watchInfo, anime or coverImage leaves bestUrl null.
                    var bestUrl: String? = coverImage?.bestUrl
                    // The thumbnail map is keyed by the episode number as a decimal string, so
                    // episode 3 is looked up as "3". A non-null thumbnail replaces the cover URL.
                    val thumbnail = watchUiState.episodeThumbnails.get(episodeItem.number.toString()) as String?
                    if (thumbnail != null) {
                        bestUrl = thumbnail
                    }
                    val modifierCompanion = u1.o_2.b
                    val fullWidth = j2_2.g(modifierCompanion, 1.0f)
                    val cornerRadius = 10f
                    // The border modifier is appended only for the current episode. Otherwise the
                    // bare modifier companion is appended, so other rows get no border.
                    val cardModifier = w.l_2.g(y1.g_2.c(fullWidth, k0.e_2.a(cornerRadius)), if (isCurrent) ColorTokens.selectedCardBackground() else ColorTokens.cardBackground(), b2.d0_2.b)
                            .d(if (isCurrent) w.l_2.i(modifierCompanion, 1f, ColorTokens.accentBorder(), k0.e_2.a(cornerRadius)) else modifierCompanion)
                    // The handler is checked against the view model and the episode only.
                    // isCurrent is not part of the check.
                    val invalid = composer.i(watchViewModel) or composer.i(episodeItem)
                    var onClick = composer.R()
                    if (invalid || onClick === g1.n_2.a) {
                        onClick = EpisodeSelectAction(watchViewModel, episodeItem, 1)
                        composer.n0(onClick)
                    }
                    // Clickability is added after the background and border, so it applies to the
                    // whole styled card.
                    val clickableModifier = w.l_2.l(cardModifier, false, null, onClick as ok.a_2, 15)
                    val spacing = 8f
                    // The same spacing of 8 is also used for the gap before the playing indicator.
                    val rowModifier = c0.c_2.A(clickableModifier, spacing)
                    val centerVertically: u1.i_2 = u1.c_2.B
                    val rowPolicy: f2_2 = d2_2.a(c0.i_2.a, centerVertically, composer, 48)
                    val rowHash = java.lang.Long.hashCode(composer.T)
                    val rowLocals: n1_2 = composer.m()
                    val rowMaterialized = u1.a_2.c(composer, rowModifier)
                    val nodeFactory: u2.f = u2.g_2.b
                    composer.g0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    val setMeasurePolicy: u2.e_2 = u2.g_2.f_2
                    g1.t_2.H(composer, rowPolicy, setMeasurePolicy)
                    val setLocals: u2.e_2 = u2.g_2.e
                    g1.t_2.H(composer, rowLocals, setLocals)
                    val setHash: u2.e_2 = u2.g_2.g
                    g1.t_2.y(composer, rowHash, setHash)
                    val hashUpdate: u2.d_2 = u2.g_2.h
                    g1.t_2.D(composer, hashUpdate)
                    val setModifier: u2.e_2 = u2.g_2.d
                    g1.t_2.H(composer, rowMaterialized, setModifier)
                    // With a URL, z0.i_2.a receives it, a description from ab.e_2.f with "Episode
                    // " and " Thumbnail", and the same size and shape modifier that the
                    // placeholder uses.
                    if (bestUrl != null) {
                        composer.d0(-1852510252)
                        z0.i_2.a(bestUrl, ab.e_2.f(episodeItem.number, "Episode ", " Thumbnail"),
                                y1.g_2.c(c0.c_2.j(j2_2.s(modifierCompanion, 96f), 1.7777778f), k0.e_2.a(6f)), s2.g_2.a, composer, 1572864,
                                1976)
                        composer.q(false)
                    } else {
                        composer.d0(-1851703291)
                        // Built with the same calls as the image modifier on the other arm, so the
                        // image and the placeholder take the same size and corner shape.
                        val placeholderModifier = y1.g_2.c(c0.c_2.j(j2_2.s(modifierCompanion, 96f), 1.7777778f), k0.e_2.a(6f))
                        val gradientColors = arrayOfNulls<androidx.compose.ui.graphics.Color>(2)
                        val startColor = b2.d0_2.d(4279900718L)
                        gradientColors[0] = b2.w_2(startColor)
                        val endColor = b2.d0_2.d(4279640382L)
                        gradientColors[1] = b2.w_2(endColor)
                        val colorList = z0.n_2.k(gradientColors)
                        // The two colors listed above go to b2.h0_2 together with the constants as
                        // written.
                        val gradientModifier = w.l_2.f(placeholderModifier, b2.h0_2(colorList, null, 0L, 9187343241974906880L, 0), null, 6)
                        val boxPolicy: p0_2 = c0.p_2.d(centerAlignment, false)
                        val boxHash = java.lang.Long.hashCode(composer.T)
                        val boxLocals: n1_2 = composer.m()
                        val boxMaterialized = u1.a_2.c(composer, gradientModifier)
                        composer.g0()
                        if (composer.S) {
                            composer.l(nodeFactory)
                        } else {
                            composer.q0()
                        }
                        g1.t_2.H(composer, boxPolicy, setMeasurePolicy)
                        g1.t_2.H(composer, boxLocals, setLocals)
                        v1.n_2.o(boxHash, composer, setHash, composer, hashUpdate)
                        g1.t_2.H(composer, boxMaterialized, setModifier)
                        val centerHorizontally: u1.h = u1.c_2.E
                        // The placeholder shows the episode number as text inside a column
                        // centered with u1.c_2.E.
                        val numberColumnPolicy: c0.a0_2 = c0.y_2.a(c0.i_2.c, centerHorizontally, composer, 48)
                        val numberColumnHash = java.lang.Long.hashCode(composer.T)
                        val numberColumnLocals: n1_2 = composer.m()
                        val numberColumnMaterialized = u1.a_2.c(composer, modifierCompanion)
                        composer.g0()
                        if (composer.S) {
                            composer.l(nodeFactory)
                        } else {
                            composer.q0()
                        }
                        g1.t_2.H(composer, numberColumnPolicy, setMeasurePolicy)
                        g1.t_2.H(composer, numberColumnLocals, setLocals)
                        v1.n_2.o(numberColumnHash, composer, setHash, composer, hashUpdate)
                        g1.t_2.H(composer, numberColumnMaterialized, setModifier)
                        t8_2.b(episodeItem.number.toString(), null, b2.w_2.c(0.5f, b2.w_2.f), oc.a_2.H(20),
                                j3.v_2.A, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 200064, 0, 131026)
                        v1.n_2.t(composer, true, true, false)
                    }
                    // Runs on both arms, so there is always a 12 gap between the thumbnail or
                    // placeholder and the text column.
                    c0.c_2.h(composer, j2_2.s(modifierCompanion, 12f))
                    // Like the check in kind 3, this tests the literal 1.0f and not the value
                    // passed to o1_2.
                    if (!(1.0f > 0.0)) {
                        d0.a_2.a("invalid weight; must be greater than zero")
                    }
                    val weightModifier = o1_2(1.0f, true)
                    val columnPolicy: c0.a0_2 = c0.y_2.a(c0.i_2.c, u1.c_2.D, composer, 0)
                    val columnHash = java.lang.Long.hashCode(composer.T)
                    val columnLocals: n1_2 = composer.m()
                    val columnMaterialized = u1.a_2.c(composer, weightModifier)
                    composer.g0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    g1.t_2.H(composer, columnPolicy, setMeasurePolicy)
                    g1.t_2.H(composer, columnLocals, setLocals)
                    v1.n_2.o(columnHash, composer, setHash, composer, hashUpdate)
                    g1.t_2.H(composer, columnMaterialized, setModifier)
                    val episodeLabel = Labels.withNumber("Episode ", episodeItem.number)
                    val labelColor = if (isCurrent) ColorTokens.textPrimary() else ColorTokens.textSecondary()
                    // Both the color and the weight of the label change only with isCurrent.
                    val labelWeight = if (isCurrent) j3.v_2.A else j3.v_2.y
                    t8_2.b(episodeLabel, null, labelColor, oc.a_2.H(14), labelWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3072,
                            0, 131026)
                    val titles: List<String>? = episodeItem.titles
                    val episodeTitle: String?
                    if (titles != null) {
                        // Unlike kind 3, titles goes to zj.n_2.N without the J step, and
                        // episodeItem.title is not read here.
                        episodeTitle = zj.n_2.N(titles) as String?
                    } else {
                        episodeTitle = null
                    }
                    // The 3 spacer and the title are emitted together, so a missing title also
                    // drops the gap.
                    if (episodeTitle != null && !ln.q_2.R0(episodeTitle)) {
                        composer.d0(-765977784)
                        c0.c_2.h(composer, j2_2.i(modifierCompanion, 3f))
                        t8_2.b(episodeTitle, null, if (isCurrent) ColorTokens.textSecondary() else ColorTokens.textMuted(), oc.a_2.H(12), null, null, 0L, null,
                                null, 0L, 2, false, 2, 0, null, composer, 3072, 3120, 120818)
                        composer.q(false)
                    } else {
                        composer.d0(-765304123)
                        composer.q(false)
                    }
                    composer.q(true)
                    // The indicator is emitted only for the current episode. Other rows run an
                    // empty d0/q(false) pair instead.
                    if (isCurrent) {
                        composer.d0(-1848268336)
                        c0.c_2.h(composer, j2_2.s(modifierCompanion, spacing))
                        // The circle is 28 across with the accent color at 0.15, and the icon
                        // inside is 16 in the full accent.
                        val indicatorModifier = w.l_2.g(j2_2.o(modifierCompanion, 28f), b2.w_2.c(0.15f, ColorTokens.accent()), k0.e_2.a)
                        val indicatorPolicy: p0_2 = c0.p_2.d(centerAlignment, false)
                        val indicatorHash = java.lang.Long.hashCode(composer.T)
                        val indicatorLocals: n1_2 = composer.m()
                        val indicatorMaterialized = u1.a_2.c(composer, indicatorModifier)
                        composer.g0()
                        if (composer.S) {
                            composer.l(nodeFactory)
                        } else {
                            composer.q0()
                        }
                        g1.t_2.H(composer, indicatorPolicy, setMeasurePolicy)
                        g1.t_2.H(composer, indicatorLocals, setLocals)
                        v1.n_2.o(indicatorHash, composer, setHash, composer, hashUpdate)
                        g1.t_2.H(composer, indicatorMaterialized, setModifier)
                        val playingIcon: h2.f = z0.e_2.b()
                        val accentColor = ColorTokens.accent()
                        e3_2.b(playingIcon, null, j2_2.o(modifierCompanion, 16f), accentColor, composer, 432, 0)
                        // The q(true) follows the indicator node started above, and the q(false)
                        // matches the d0 key for this arm.
                        composer.q(true)
                        composer.q(false)
                    } else {
                        composer.d0(-1847027685)
                        composer.q(false)
                    }
                    // The q(true) and q(false) here mirror the sequence in kind 3, ending the
                    // nodes and the d0 key opened for this row.
                    composer.q(true)
                    composer.q(false)
                } else {
                    composer.X()
                }
                return yj.b0_2.a
            }
        }
    }
}
