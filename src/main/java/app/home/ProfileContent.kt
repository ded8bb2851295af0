/*
 * Draws the home screen body as a three-argument function: a layout scope, the composer and an Int
 * of flags. A width test on the scope picks one of two arrangements. The first places a navigation
 * rail and a thin box beside a column that shows either the chat panel or the tab content. The
 * second draws the tab content under a top bar and above a bottom or floating bar, and stores the
 * measured bar heights in state that sets the content padding. Both arrangements then may add an
 * anime options sheet when animeState holds an item, and a logout confirmation when showLogout is
 * true. The constructor's state objects are both read here to pick branches and captured by the
 * callbacks built here, so the same objects link rendering and the actions.
 */
package app.home

import com.gallavex.belvirel.data.models.AnimeItem
import com.gallavex.belvirel.data.models.UserProfile
import app.animelist.WatchlistViewModel
import app.chat2.CallbackAction
import app.chat2.ChatComponents
import app.chat2.ChatViewModel
import app.chat2.ContentTransition
import app.common.ViewModelCallback
import app.dialogs.AnimeOptionsSheet
import app.dialogs.Dialogs
import app.schedule.ScheduleViewModel
import app.search.DismissAction
import search.SearchViewModel
import app.search.SizeStateSetter
import app.settings.SettingsUiState
import app.settings.SettingsViewModel
import anime.ui.LocalizedStrings
import app.snapshot.w2
import g1.R
import g1.S
import g1.T
import g1.U
import g1.X
import g1.c
import g1.d0
import g1.g
import g1.g0
import g1.i
import g1.k
import g1.l
import g1.m
import g1.n0
import g1.q
import g1.q0
import r3.a
import c0.c
import yj.a
import ok.m
import ok.t
import g1.d

/**
 * Holds every state object, view model and callback the body needs, so that invoke can build the
 * layout from fields alone. The g1.z0_2 states are read through .value with hard casts, so each
 * one must hold the type its use site expects (HomeUiState, NavTab, Boolean or AnimeItem?).
 */
class ProfileContent(
    val navigation: HomeViewModel,
    val session: LocalizedStrings,
    val onLogout: ok.a_2,
    val isExpanded: g1.z0_2<Any?>,
    val onAction: Function2<Any?, Any?, Unit>,
    val onBack: ok.a_2,
    val onRetry: ok.a_2,
    val onSettings: ok.a_2,
    val onSearch: ok.a_2,
    val paddingStart: Int,
    val paddingEnd: Int,
    val userState: g1.z0_2<Any?>,
    val contentState: g1.z0_2<Any?>,
    val showLogout: g1.z0_2<Any?>,
    val viewModel: ChatViewModel,
    val onItemClick: ok.a_2,
    val onSelect: ok.k,
    val settingsRepository: WatchlistViewModel,
    val repository: SearchViewModel,
    val preferences: ScheduleViewModel,
    val snackbarHost: SettingsViewModel,
    val onEpisodeSelect: ok.k,
    val onPlay: ok.p_2,
    val onDownload: ok.o_2,
    val onFavorite: ok.a_2,
    val onShare: ok.a_2,
    val onSeek: ok.a_2,
    val onReport: ok.a_2,
    val onClose: ok.a_2,
    val animeState: g1.z0_2<Any?>,
    val frameState: g1.z0_2<Any?>,
    val selectedState: g1.z0_2<Any?>,
    settingsState: g1.z0_2<Any?>,
    val listState: ih.q_2,
    val onAvatarClick: ok.a_2,
) : kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?> {
    /**
     * Stores the constructor's settingsState under the type w2<*>. The body reads its value only
     * as SettingsUiState, for floatingNavBar, topBarOption and floatingNavBarOption.
     */
    val settingsState: w2<*> = settingsState

    /**
     * The three parameters are cast without checks, so a caller that passes another scope,
     * composer or a non-Int third argument gets a ClassCastException before anything is drawn.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as c0.x_2
        val composer = p2 as g1.s_2
        var flags = p3 as Int
        val bottomCenter = u1.c_2.y
        val topStart = u1.c_2.r
        // Fills in the low flag bits when the caller left them clear. For example, flags = 0 gives
        // (0 and 6) == 0, so flags becomes 4 or 2 depending on composer.g(scope). With 2, (2 and
        // 0x13) is 2, which is not 18, so the next test passes true as its second argument.
        if ((flags and 6) == 0) {
            flags = flags or if (composer.g(scope)) 4 else 2
        }
        // When this test fails, the whole body is skipped and only composer.X() runs in the else
        // branch at the end.
        if (composer.U(flags and 1, (flags and 0x13) != 18)) {
            // True when r3.f.a of the scope's c() value and 800f returns zero or more. Both later
            // layout branches are chosen from this single flag, so the rail and the compact bars
            // are never drawn together.
            val WindowSize: Boolean = r3.f.a(scope.c(), 800f) >= 0
            val modifier = u1.o_2.b
            val rowModifier = c0.j2_2.e(modifier, 1.0f)
            // The row, column and box blocks all follow one order: read a policy, a hash and
            // locals, call g0, then either l(constructor) when composer.S is set or q0, then apply
            // the policy, locals, hash, modifier check and modifier through the u2.g_2 setters.
            // The constructor and setters are read once here and reused by every later block.
            val rowPolicy = c0.d2_2.a(c0.i_2.a, u1.c_2.A, composer, 0)
            val rowHash = composer.T.hashCode()
            val rowLocals = composer.m()
            val rowMaterialized = u1.a_2.c(composer, rowModifier)
            val constructor = u2.g_2.b
            composer.g0()
            if (composer.S) {
                composer.l(constructor)
            } else {
                composer.q0()
            }
            val setMeasurePolicy = u2.g_2.f_2
            g1.t_2.H(composer, rowPolicy, setMeasurePolicy)
            val setLocals = u2.g_2.e
            g1.t_2.H(composer, rowLocals, setLocals)
            val setHash = u2.g_2.g
            g1.t_2.y(composer, rowHash, setHash)
            val setModifierCheck = u2.g_2.h
            g1.t_2.D(composer, setModifierCheck)
            val setModifier = u2.g_2.d
            g1.t_2.H(composer, rowMaterialized, setModifier)
            // The marker that every cached-callback block below compares against. An object read
            // from R is replaced only when it is this marker, or when the change checks on its
            // captured values report true. The new object is then stored with n0.
            val empty = g1.n_2.a
            // Wide layout: navigation rail beside the content
            if (WindowSize) {
                composer.d0(1803214941)
                // A null userProfile gives null for avatar, frame and outerFrame, and the rail
                // receives those nulls as they are. isLoggedIn is read from the same HomeUiState.
                val avatar = (userState.value as HomeUiState).userProfile?.effectiveAvatar
                val frame = (userState.value as HomeUiState).userProfile?.equippedFrameUrl
                val outerFrame = (userState.value as HomeUiState).userProfile?.equippedOuterFrameUrl
                val tab = contentState.value as NavTab
                val loggedIn = (userState.value as HomeUiState).isLoggedIn
                // Uses the non-short-circuit Boolean or, so both g checks run on every pass.
                // Replacing it with || would skip the second check whenever the first one returns
                // true.
                val tabChanged = composer.g(isExpanded) or composer.g(onAction)
                var onTabSelect = composer.R()
                if (tabChanged || onTabSelect === empty) {
                    onTabSelect = c0.v_2(29, onAction, isExpanded)
                    composer.n0(onTabSelect)
                }
                val expandChanged = composer.g(isExpanded)
                var onToggle = composer.R()
                if (expandChanged || onToggle === empty) {
                    onToggle = StateAction(isExpanded, 0)
                    composer.n0(onToggle)
                }
                // Has no change check, so after the first pass the StateAction bound to showLogout
                // is reused as long as the stored value is not the marker.
                var onLogoutClick = composer.R()
                if (onLogoutClick === empty) {
                    onLogoutClick = StateAction(showLogout, 1)
                    composer.n0(onLogoutClick)
                }
                // The rail receives the cached tab, toggle and logout callbacks, and the
                // constructor's navigation callbacks and paddings pass through unchanged.
                HomeComponents.navigationRail(
                    avatar, frame, outerFrame, tab, loggedIn,
                    onTabSelect as Function2<Any?, Any?, Unit>, onToggle as ok.a_2,
                    onBack, onRetry, onSettings, onSearch, paddingStart, paddingEnd,
                    onLogoutClick as ok.a_2, composer, 0
                )
                // Draws a box beside the rail. Its modifier combines the j2_2 sizing calls with a
                // b2 colour built from 0.05f and b2.w_2.f.
                c0.p_2.a(
                    w.l_2.g(
                        c0.j2_2.c(c0.j2_2.s(modifier, 1f), 1.0f),
                        b2.w_2.c(0.05f, b2.w_2.f),
                        b2.d0_2.b
                    ),
                    composer, 6
                )
                composer.q(false)
            } else {
                composer.d0(1804361414)
                composer.q(false)
            }
            // A second test of the same flag. The wide column is built here, after the rail block
            // above has finished.
            if (WindowSize) {
                composer.d0(1804512353)
                if (!(1.0f > 0.0)) {
                    d0.a_2.a("invalid weight; must be greater than zero")
                }
                val columnModifier = c0.j2_2.c(
                    c0.o1_2(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true), 1.0f
                )
                val columnPolicy = c0.y_2.a(c0.i_2.c, u1.c_2.D, composer, 0)
                val columnHash = composer.T.hashCode()
                val columnLocals = composer.m()
                val columnMaterialized = u1.a_2.c(composer, columnModifier)
                composer.g0()
                if (composer.S) {
                    composer.l(constructor)
                } else {
                    composer.q0()
                }
                g1.t_2.H(composer, columnPolicy, setMeasurePolicy)
                g1.t_2.H(composer, columnLocals, setLocals)
                v1.n_2.o(columnHash, composer, setHash, composer, setModifierCheck)
                g1.t_2.H(composer, columnMaterialized, setModifier)
                if (!(1.0f > 0.0)) {
                    d0.a_2.a("invalid weight; must be greater than zero")
                }
                // The box fills the column with weight 1.0f and uses topStart alignment, so the
                // chat panel or the tab content starts from the top-left.
                val boxModifier = c0.j2_2.g(c0.o1_2(1.0f, true), 1.0f)
                val boxPolicy = c0.p_2.d(topStart, false)
                val boxHash = composer.T.hashCode()
                val boxLocals = composer.m()
                val boxMaterialized = u1.a_2.c(composer, boxModifier)
                composer.g0()
                if (composer.S) {
                    composer.l(constructor)
                } else {
                    composer.q0()
                }
                g1.t_2.H(composer, boxPolicy, setMeasurePolicy)
                g1.t_2.H(composer, boxLocals, setLocals)
                v1.n_2.o(boxHash, composer, setHash, composer, setModifierCheck)
                g1.t_2.H(composer, boxMaterialized, setModifier)
                // A null isExpanded value makes the cast throw. When the value is true, the chat
                // panel replaces the tab content entirely.
                if (isExpanded.value as Boolean) {
                    composer.d0(1940616944)
                    val expandChanged = composer.g(isExpanded)
                    var onCollapse = composer.R()
                    if (expandChanged || onCollapse === empty) {
                        onCollapse = StateAction(isExpanded, 2)
                        composer.n0(onCollapse)
                    }
                    // onCollapse is a StateAction bound to isExpanded. It is rebuilt whenever
                    // composer.g(isExpanded) reports a change.
                    ChatComponents.chatPanel(
                        viewModel, onCollapse as ok.a_2, onItemClick, onSelect,
                        paddingEnd, onBack, composer, 0
                    )
                    composer.q(false)
                } else {
                    composer.d0(1941217662)
                    val tab = contentState.value as NavTab
                    var transition = composer.R()
                    if (transition === empty) {
                        // The transition object is built once with argument 17 and then reused.
                        // The compact layout builds its own with 18, so the two layouts keep
                        // separate cached objects.
                        transition = ContentTransition(17)
                        composer.n0(transition)
                    }
                    // The current NavTab is the first argument to t.h.a, and TabContent receives
                    // the shared view models, callbacks and states. The last TabContent argument
                    // is 0 here and 1 in the compact branch, which is the only difference between
                    // the two TabContent constructions.
                    t.h.a(
                        tab, null, transition as ok.k, null, null, null,
                        o1.j_2.c(
                            2018147235,
                            TabContent(
                                navigation, settingsRepository, repository, preferences, snackbarHost,
                                onEpisodeSelect, onPlay, onDownload, onFavorite, onShare, onSeek,
                                contentState, onReport, onClose, userState, showLogout,
                                animeState, frameState, selectedState, 0
                            ),
                            composer
                        ),
                        composer, 1573248, 58
                    )
                    composer.q(false)
                }
                v1.n_2.t(composer, true, true, false)
            } else {
                // Compact layout: top and bottom bars drawn over the content
                composer.d0(1808518483)
                // Reads the density object from composer.k. It converts the starting bar heights
                // below and converts the stored heights back into padding values.
                val density = composer.k(v2.j1_2.h) as r3.c_2
                var topBarHeight = composer.R()
                if (topBarHeight === empty) {
                    // Seeds the top bar height from 76f through density.t0, and the bottom bar
                    // height from 80f. Each is created only while its slot still holds the marker,
                    // so later stored heights are kept across passes.
                    topBarHeight = g1.t_2.A(density.t0(76f))
                    composer.n0(topBarHeight)
                }
                val topBarHeightState = topBarHeight as g1.z0_2<Any?>
                var bottomBarHeight = composer.R()
                if (bottomBarHeight === empty) {
                    bottomBarHeight = g1.t_2.A(density.t0(80f))
                    composer.n0(bottomBarHeight)
                }
                val bottomBarHeightState = bottomBarHeight as g1.z0_2<Any?>
                // The padding follows whatever Int the height states hold at this pass. When the
                // SizeStateSetter callbacks below are given these states, a new stored height
                // changes the padding on the next pass.
                val topPadding = density.U((topBarHeightState.value as Number).toInt())
                val bottomPadding = density.U((bottomBarHeightState.value as Number).toInt())
                val floatingBar = (settingsState.value as SettingsUiState).floatingNavBar
                if (!(1.0f > 0.0)) {
                    d0.a_2.a("invalid weight; must be greater than zero")
                }
                val outerModifier = c0.j2_2.c(
                    c0.o1_2(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true), 1.0f
                )
                val outerPolicy = c0.p_2.d(topStart, false)
                val outerHash = composer.T.hashCode()
                val outerLocals = composer.m()
                val outerMaterialized = u1.a_2.c(composer, outerModifier)
                composer.g0()
                if (composer.S) {
                    composer.l(constructor)
                } else {
                    composer.q0()
                }
                g1.t_2.H(composer, outerPolicy, setMeasurePolicy)
                g1.t_2.H(composer, outerLocals, setLocals)
                v1.n_2.o(outerHash, composer, setHash, composer, setModifierCheck)
                g1.t_2.H(composer, outerMaterialized, setModifier)
                val contentModifier = c0.j2_2.e(modifier, 1.0f)
                // Keep the content clear of the measured bars
                val paddedModifier = c0.c_2.E(
                    contentModifier.d(ih.o_2(listState)),
                    0.0f, topPadding, 0.0f, if (floatingBar) 72f else bottomPadding, 5
                )
                val contentPolicy = c0.p_2.d(topStart, false)
                val contentHash = composer.T.hashCode()
                val contentLocals = composer.m()
                val contentMaterialized = u1.a_2.c(composer, paddedModifier)
                composer.g0()
                if (composer.S) {
                    composer.l(constructor)
                } else {
                    composer.q0()
                }
                g1.t_2.H(composer, contentPolicy, setMeasurePolicy)
                g1.t_2.H(composer, contentLocals, setLocals)
                v1.n_2.o(contentHash, composer, setHash, composer, setModifierCheck)
                g1.t_2.H(composer, contentMaterialized, setModifier)
                val tab = contentState.value as NavTab
                var transition = composer.R()
                if (transition === empty) {
                    transition = ContentTransition(18)
                    composer.n0(transition)
                }
                t.h.a(
                    tab, null, transition as ok.k, null, null, null,
                    o1.j_2.c(
                        -173704370,
                        TabContent(
                            navigation, settingsRepository, repository, preferences, snackbarHost,
                            onEpisodeSelect, onPlay, onDownload, onFavorite, onShare, onSeek,
                            contentState, onReport, onClose, userState, showLogout,
                            animeState, frameState, selectedState, 1
                        ),
                        composer
                    ),
                    composer, 1573248, 58
                )
                // The padded content block ends here, before the bars are added, so the bars sit
                // in the outer box and not inside the padded area.
                composer.q(true)
                // Each of the three reads takes userProfile again from userState. A null profile
                // gives null for the avatar and both frame URLs.
                val avatarProfile: UserProfile? = (userState.value as HomeUiState).userProfile
                val effectiveAvatar: String?
                if (avatarProfile != null) {
                    effectiveAvatar = avatarProfile.effectiveAvatar
                } else {
                    effectiveAvatar = null
                }
                val frameProfile: UserProfile? = (userState.value as HomeUiState).userProfile
                val frame = frameProfile?.equippedFrameUrl
                val outerFrameProfile: UserProfile? = (userState.value as HomeUiState).userProfile
                val outerFrame = outerFrameProfile?.equippedOuterFrameUrl
                val contentChanged = composer.g(contentState)
                var onHome = composer.R()
                if (contentChanged || onHome === empty) {
                    // TwoStateAction captures both contentState and frameState. Only a change to
                    // contentState, or the marker, rebuilds it.
                    onHome = TwoStateAction(contentState, frameState, 0)
                    composer.n0(onHome)
                }
                // As with the rail, the Boolean or runs both checks, i on snackbarHost and g on
                // onAction, every time.
                val settingsChanged = composer.i(snackbarHost) or composer.g(onAction)
                var onOpenSettings = composer.R()
                if (settingsChanged || onOpenSettings === empty) {
                    onOpenSettings = CallbackAction(8, snackbarHost, onAction)
                    composer.n0(onOpenSettings)
                }
                val topBarOption = (settingsState.value as SettingsUiState).topBarOption
                val topCenter = u1.c_2.s
                val boxScope = c0.u_2.a
                // The top bar is aligned to topCenter of the outer box, and s2.y_2.m wraps that
                // modifier with the SizeStateSetter that receives topBarHeightState.
                val topBarModifier = boxScope.a(modifier, topCenter)
                var onTopBarSize = composer.R()
                if (onTopBarSize === empty) {
                    onTopBarSize = SizeStateSetter(topBarHeightState, 21)
                    composer.n0(onTopBarSize)
                }
                val measuredTopBar = s2.y_2.m(topBarModifier, onTopBarSize as ok.k)
                HomeComponents.topBar(
                    effectiveAvatar, frame, outerFrame, onHome as ok.a_2, onOpenSettings as ok.a_2,
                    onAvatarClick, onBack, onRetry, onSettings, onSearch, paddingStart, paddingEnd,
                    topBarOption, listState, measuredTopBar, composer, 0
                )
                // floatingNavBar picks between the floating bar and the standard bar. This is the
                // same flag that set the 72f bottom padding above, so the two stay consistent.
                if (floatingBar) {
                    composer.d0(-694282247)
                    val selectedTab = contentState.value as NavTab
                    val actionChanged = composer.g(onAction)
                    var onTabClick = composer.R()
                    if (actionChanged || onTabClick === empty) {
                        // The floating and standard bars each get their own TabSelectCallback,
                        // with first argument 0 or 1, and each is rebuilt when
                        // composer.g(onAction) reports a change.
                        onTabClick = TabSelectCallback(0, onAction)
                        composer.n0(onTabClick)
                    }
                    val barOption = (settingsState.value as SettingsUiState).floatingNavBarOption
                    val bottomBarModifier = boxScope.a(modifier, bottomCenter)
                    var onBottomBarSize = composer.R()
                    if (onBottomBarSize === empty) {
                        // Each bar branch caches its own SizeStateSetter, and both are given
                        // bottomBarHeightState, so whichever bar is shown is the one passed that
                        // state.
                        onBottomBarSize = SizeStateSetter(bottomBarHeightState, 22)
                        composer.n0(onBottomBarSize)
                    }
                    // The floating bar additionally receives floatingNavBarOption from the
                    // settings state, which the standard bar does not take.
                    HomeComponents.floatingBottomBar(
                        selectedTab, onTabClick as ok.k, listState, barOption,
                        s2.y_2.m(bottomBarModifier, onBottomBarSize as ok.k), composer, 384
                    )
                    composer.q(false)
                } else {
                    composer.d0(-693724991)
                    val selectedTab = contentState.value as NavTab
                    val actionChanged = composer.g(onAction)
                    var onTabClick = composer.R()
                    if (actionChanged || onTabClick === empty) {
                        onTabClick = TabSelectCallback(1, onAction)
                        composer.n0(onTabClick)
                    }
                    val bottomBarModifier = boxScope.a(modifier, bottomCenter)
                    var onBottomBarSize = composer.R()
                    if (onBottomBarSize === empty) {
                        onBottomBarSize = SizeStateSetter(bottomBarHeightState, 23)
                        composer.n0(onBottomBarSize)
                    }
                    HomeComponents.bottomBar(
                        selectedTab, onTabClick as ok.k, listState,
                        s2.y_2.m(bottomBarModifier, onBottomBarSize as ok.k), composer, 384
                    )
                    composer.q(false)
                }
                composer.q(true)
                composer.q(false)
            }
            composer.q(true)
            // The options sheet appears only while animeState holds a non-null AnimeItem. Its
            // option callback captures navigation and animeState and is rebuilt when
            // composer.i(navigation) reports a change.
            if ((animeState.value as AnimeItem?) != null) {
                composer.d0(-1030731703)
                val navigationChanged = composer.i(navigation)
                var onOption = composer.R()
                if (navigationChanged || onOption === empty) {
                    onOption = ViewModelCallback(18, navigation, animeState)
                    composer.n0(onOption)
                }
                var onDismiss = composer.R()
                if (onDismiss === empty) {
                    // The dismiss action is given animeState and is built only once.
                    onDismiss = DismissAction(animeState, 28)
                    composer.n0(onDismiss)
                }
                AnimeOptionsSheet.show(null, onOption as ok.k, onDismiss as ok.a_2, composer, 390)
                composer.q(false)
            } else {
                composer.d0(-1030154142)
                composer.q(false)
            }
            if (showLogout.value as Boolean) {
                composer.d0(-1030106836)
                // session.logout is passed as both the dialog title and its confirm label, with a
                // fixed message between them.
                val title = session.logout
                val confirmChanged = composer.i(navigation) or composer.g(onLogout)
                var onConfirm = composer.R()
                if (confirmChanged || onConfirm === empty) {
                    // The confirm callback captures navigation, onLogout and showLogout, and is
                    // rebuilt when either change check reports true.
                    onConfirm = com.elvarex.cloudstream3.e_2(11, navigation, onLogout, showLogout)
                    composer.n0(onConfirm)
                }
                var onDismiss = composer.R()
                if (onDismiss === empty) {
                    // The dismiss action is given showLogout, the same state that gates this
                    // branch.
                    onDismiss = DismissAction(showLogout, 29)
                    composer.n0(onDismiss)
                }
                Dialogs.confirmDialog(
                    title,
                    "Are you sure you want to logout of your account? This will end your current session.",
                    title, null, onConfirm as ok.a_2, onDismiss as ok.a_2, false, composer, 196656, 72
                )
                composer.q(false)
            } else {
                composer.d0(-1029655166)
                composer.q(false)
            }
        } else {
            // Runs only when the test at the top of invoke fails, and in that case none of the
            // layout code runs.
            composer.X()
        }
        // invoke returns yj.b0_2.a on both the drawn path and the skipped path.
        return yj.b0_2.a
    }
}
