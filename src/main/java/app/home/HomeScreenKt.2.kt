package app.home

import app.appbar.AppBarKt
import app.download.DownloadManager
import app.download.DownloadTask
import app.download.MediaHelper
import app.icons.AppIcons
import app.lambdas.SharedLambdas
import app.navigation2.AnimePrefs
import app.player2.MiscUtilsKt
import app.schedule.AppScreens
import app.schedule.ScheduleViewModel
import app.search.SearchScreen
import search.SearchViewModel
import app.settings.ScreenBase
import app.settings.SettingsScreenKt
import app.settings.SettingsUiState
import app.settings.SettingsViewModel
import app.theme.ColorTokens
import app.ui3.AnimeComposablesKt
import app.watchlist.WatchlistScreens
import app.animelist.WatchlistViewModel
import app.compose.e3_2
import app.compose.t8_2
import g1.R
import g1.S
import g1.T
import g1.U
import g1.X
import g1.d
import g1.d0
import g1.e
import g1.e0
import g1.f
import g1.g
import g1.g0
import g1.h
import g1.i
import g1.l
import g1.m
import g1.n0
import g1.q
import g1.q0
import g1.u
import o1.f
import ok.m

// Composable lambdas shared by the screens of this file.
lateinit var itemLambda: o1.e_2

/**
 * Each of these must be assigned before it is first read, or the read throws
 * UninitializedPropertyAccessException.
 */
lateinit var cardShape: o1.e_2

lateinit var countLambda: o1.e_2

lateinit var downloadButtonBar: o1.e_2

lateinit var cardShape2: o1.e_2

lateinit var alignCenter: o1.e_2

fun ShowTextButton(label: String, icon: h2.f, count: Int, onClick: ok.a_2, composer: g1.s_2, flags: Int, flags2: Int) {
    composer.e0(-2112209376)
    var badgeCount = count
    val iconFlags = flags or (if (composer.g(icon)) 32 else 16)
    // When bit 4 of flags2 is set the count argument is ignored: its slot is marked with 0x180 and
    // badgeCount is reset to 0 below.
    val countDefaulted = flags2 and 4
    val countFlags = if (countDefaulted != 0) {
        iconFlags or 0x180
    } else {
        iconFlags or (if (composer.e(badgeCount)) 256 else 128)
    }
    val dirty = countFlags or (if (composer.i(onClick)) 2048 else 1024)
    // The masked bits equal 0x492 only when icon, count and onClick each report 16, 128 and 1024,
    // bit 1 of flags is set and bit 0 is clear; then the body is skipped.
    if (composer.U(dirty and 1, (dirty and 0x493) != 1170)) {
        badgeCount = if (countDefaulted != 0) 0 else badgeCount
        val mod = u1.o_2.b
        val paddMod = c0.c_2.C(w.l_2.l(c0.j2_2.i(c0.j2_2.g(mod, 1.0f), 42f), false, null, onClick, 15), 14f, 0.0f, 2)
        val centerVertically = u1.c_2.B
        val rowPolicy = c0.d2_2.a(c0.i_2.h(10f), centerVertically, composer, 54)
        val rowKeyHash = java.lang.Long.hashCode(composer.T)
        val rowLocals = composer.m()
        val paddMod2 = u1.a_2.c(composer, paddMod)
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
        val setKeyHash = u2.g_2.g
        g1.t_2.y(composer, rowKeyHash, setKeyHash)
        val nodeUpdate = u2.g_2.h
        g1.t_2.D(composer, nodeUpdate)
        val setModifier = u2.g_2.d
        g1.t_2.H(composer, paddMod2, setModifier)

        val sizeMod = c0.j2_2.o(mod, 20f)
        val boxPolicy = c0.p_2.d(u1.c_2.r, false)
        val boxKeyHash = java.lang.Long.hashCode(composer.T)
        val boxLocals = composer.m()
        val sizeMod2 = u1.a_2.c(composer, sizeMod)

        composer.g0()
        if (composer.S) {
            composer.l(constructor)
        } else {
            composer.q0()
        }
        g1.t_2.H(composer, boxPolicy, setMeasurePolicy)
        g1.t_2.H(composer, boxLocals, setLocals)
        v1.n_2.o(boxKeyHash, composer, setKeyHash, composer, nodeUpdate)
        g1.t_2.H(composer, sizeMod2, setModifier)

        val white = b2.w_2.f
        val iconMod = c0.j2_2.o(mod, 18f)
        val center = u1.c_2.v
        val boxScope = c0.u_2.a
        // Shifting by 3 moves the icon's bits (16/32) down to 2/4, the slot of e3_2.b's first
        // argument.
        e3_2.b(icon, null, boxScope.a(iconMod, center), white, composer, ((dirty shr 3) and 0xe) or 0xc30, 0)
        // Shifting by 6 moves the count's bits (128/256) down to 2/4 for CountBadge's first
        // argument.
        CountBadge(badgeCount, c0.c_2.w(boxScope.a(mod, u1.c_2.t), 4f, -4f), 0L, composer, (dirty shr 6) and 0xe, 4)
        composer.q(true)
        t8_2.b(label, null, white, oc.a_2.H(16), null, null, 0L, null, null, oc.a_2.H(18), 2, false, 1, 0, null, composer,
            3462, 3126, 119794)
        composer.q(true)
    } else {
        composer.X()
    }

    val endRestartGroup = composer.u()
    if (endRestartGroup == null) return
    endRestartGroup.d = c0.w_2(label, icon, badgeCount, onClick, flags, flags2)
}

fun SectionHeader(title: String, onSeeAll: ok.a_2?, composer: g1.s_2, flags: Int) {
    composer.e0(460395832)
    val dirty = flags or (if (composer.g(title)) 4 else 2) or (if (composer.i(onSeeAll)) 32 else 16)
    // The body is skipped only when title reports 2, onSeeAll reports 16, bit 0 is clear and bit 1
    // is set (mask 0x13, value 0x12).
    if (composer.U(dirty and 1, (dirty and 0x13) != 18)) {
        val mod = u1.o_2.b
        val paddMod = c0.c_2.E(c0.c_2.C(c0.j2_2.g(mod, 1.0f), 16f, 0.0f, 2), 0.0f, 0.0f, 0.0f, 12f, 7)
        val spaceBetween = c0.i_2.g
        val centerVertically = u1.c_2.B
        val outerRowPolicy = c0.d2_2.a(spaceBetween, centerVertically, composer, 54)
        val outerKeyHash = java.lang.Long.hashCode(composer.T)
        val outerLocals = composer.m()
        val outerMod = u1.a_2.c(composer, paddMod)
        val constructor = u2.g_2.b

        composer.g0()
        if (composer.S) {
            composer.l(constructor)
        } else {
            composer.q0()
        }
        val setMeasurePolicy = u2.g_2.f_2
        g1.t_2.H(composer, outerRowPolicy, setMeasurePolicy)
        val setLocals = u2.g_2.e
        g1.t_2.H(composer, outerLocals, setLocals)
        val setKeyHash = u2.g_2.g
        g1.t_2.y(composer, outerKeyHash, setKeyHash)
        val nodeUpdate = u2.g_2.h
        g1.t_2.D(composer, nodeUpdate)
        val setModifier = u2.g_2.d
        g1.t_2.H(composer, outerMod, setModifier)

        val titleRowPolicy = c0.d2_2.a(c0.i_2.h(10f), centerVertically, composer, 54)
        val titleKeyHash = java.lang.Long.hashCode(composer.T)
        val titleLocals = composer.m()
        val titleMod = u1.a_2.c(composer, mod)

        composer.g0()
        if (composer.S) {
            composer.l(constructor)
        } else {
            composer.q0()
        }
        g1.t_2.H(composer, titleRowPolicy, setMeasurePolicy)
        g1.t_2.H(composer, titleLocals, setLocals)
        v1.n_2.o(titleKeyHash, composer, setKeyHash, composer, nodeUpdate)
        g1.t_2.H(composer, titleMod, setModifier)

        val barMod = c0.j2_2.i(c0.j2_2.s(mod, 3f), 20f)
        val cornerRadius = 2f
        c0.p_2.a(w.l_2.g(y1.g_2.c(barMod, k0.e_2.a(cornerRadius)), ColorTokens.accent(), b2.d0_2.b), composer, 0)
        t8_2.b(title, null, ColorTokens.textColor(), oc.a_2.H(18), j3.v_2.A, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            composer, (dirty and 0xe) or 0x30c00, 0, 131026)
        composer.q(true)

        // With a null onSeeAll no "See all" row is built; the two d0 keys keep the two branches
        // apart.
        if (onSeeAll != null) {
            composer.d0(-75653878)
            val clipMod = y1.g_2.c(mod, k0.e_2.a(6f))
            // A value of 32 means onSeeAll reported a change, so the stored DelegatingAction is
            // rebuilt; otherwise the one already in the slot is reused.
            val callbackChanged = (dirty and 0x70) == 32
            var clickCallback = composer.R()
            if (callbackChanged || clickCallback === g1.n_2.a) {
                clickCallback = DelegatingAction(0, onSeeAll)
                composer.n0(clickCallback)
            }
            val seeAllMod = c0.c_2.B(w.l_2.l(clipMod, false, null, clickCallback as ok.a_2, 15), 8f, 4f)
            // The gap between "See all" and its icon reuses cornerRadius, 2f.
            val seeAllRowPolicy = c0.d2_2.a(c0.i_2.h(cornerRadius), centerVertically, composer, 54)
            val seeAllKeyHash = java.lang.Long.hashCode(composer.T)
            val seeAllLocals = composer.m()
            val seeAllMod2 = u1.a_2.c(composer, seeAllMod)

            composer.g0()
            if (composer.S) {
                composer.l(constructor)
            } else {
                composer.q0()
            }
            g1.t_2.H(composer, seeAllRowPolicy, setMeasurePolicy)
            g1.t_2.H(composer, seeAllLocals, setLocals)
            v1.n_2.o(seeAllKeyHash, composer, setKeyHash, composer, nodeUpdate)
            g1.t_2.H(composer, seeAllMod2, setModifier)

            t8_2.b("See all", null, ColorTokens.accent(), oc.a_2.H(13), j3.v_2.y, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, composer, 199686, 0, 131026)
            val seeAllIcon = AppIcons.seeAllIcon()
            val accent = ColorTokens.accent()
            e3_2.b(seeAllIcon, null, c0.j2_2.o(mod, 14f), accent, composer, 432, 0)
            composer.q(true)
            composer.q(false)
        } else {
            composer.d0(-74963570)
            composer.q(false)
        }

        composer.q(true)
    } else {
        composer.X()
    }

    val endRestartGroup = composer.u()
    if (endRestartGroup == null) return
    endRestartGroup.d = c0.v_2(title, onSeeAll, flags, 27)
}

fun AnimatedProgressBar(
    icon: h2.f,
    isExtreme: Boolean,
    activeColor: Long,
    inactiveColor: Long,
    badgeCount: Int,
    badgeContainerColor: Long,
    modifier: u1.r_2,
    onClick: ok.a_2,
    composer: g1.s_2,
    flags: Int
) {
    composer.e0(1173053765)
    val dirty = flags or (if (composer.g(icon)) 4 else 2) or (if (composer.h(isExtreme)) 32 else 16) or
        (if (composer.f(activeColor)) 256 else 128) or 0xc00 or
        (if (composer.e(badgeCount)) 16384 else 8192) or (if (composer.f(badgeContainerColor)) 131072 else 65536) or
        (if (composer.g(modifier)) 1048576 else 524288) or (if (composer.i(onClick)) 8388608 else 4194304)
    var inactive = inactiveColor
    // The mask 0x492493 must equal 0x492492 (4793490) for the body to be skipped; any changed
    // argument or a set bit 0 runs it.
    if (composer.U(dirty and 1, (0x492493 and dirty) != 4793490)) {
        inactive = b2.w_2.c(0.4f, b2.w_2.d)
        // The icon tint moves toward activeColor only while isExtreme holds.
        val targetColor = if (isExtreme) activeColor else inactive

        val specState = t.v0_2.a(targetColor, u.c_2.r(200, 0, null, 6), composer, 48, 12)
        // The box behind the icon is tinted only while isExtreme holds; otherwise it takes
        // b2.w_2.j.
        val remainingColor = if (isExtreme) {
            b2.w_2.c(0.07f, b2.w_2.f)
        } else {
            b2.w_2.j
        }
        val remainingSpec = t.v0_2.a(remainingColor, u.c_2.r(200, 0, null, 6), composer, 48, 12)

        val centerHorizontally = u1.c_2.E
        val columnPolicy = c0.y_2.a(c0.i_2.c, centerHorizontally, composer, 48)
        val columnKeyHash = java.lang.Long.hashCode(composer.T)
        val columnLocals = composer.m()
        val mod = u1.o_2.b
        val mod2 = u1.a_2.c(composer, mod)
        val constructor = u2.g_2.b

        composer.g0()
        if (composer.S) {
            composer.l(constructor)
        } else {
            composer.q0()
        }
        val setMeasurePolicy = u2.g_2.f_2
        g1.t_2.H(composer, columnPolicy, setMeasurePolicy)
        val setLocals = u2.g_2.e
        g1.t_2.H(composer, columnLocals, setLocals)
        val setKeyHash = u2.g_2.g
        g1.t_2.y(composer, columnKeyHash, setKeyHash)
        val nodeUpdate = u2.g_2.h
        g1.t_2.D(composer, nodeUpdate)
        val setModifier = u2.g_2.d
        g1.t_2.H(composer, mod2, setModifier)

        val iconBoxMod = c0.j2_2.o(modifier, 48f)
        val cornerRadius = 12f
        val clippedMod = y1.g_2.c(iconBoxMod, k0.e_2.a(cornerRadius))
        val backgroundColor = (remainingSpec.value as androidx.compose.ui.graphics.Color).value.toLong()
        val rectangle = b2.d0_2.b
        val clickMod = AnimeComposablesKt.clickableShape(w.l_2.g(clippedMod, backgroundColor, rectangle), k0.e_2.a(cornerRadius),
            0.0f, 0L, null, null, onClick, 61)
        val boxPolicy = c0.p_2.d(u1.c_2.v, false)
        val boxKeyHash = java.lang.Long.hashCode(composer.T)
        val boxLocals = composer.m()
        val clickMod2 = u1.a_2.c(composer, clickMod)

        composer.g0()
        if (composer.S) {
            composer.l(constructor)
        } else {
            composer.q0()
        }
        g1.t_2.H(composer, boxPolicy, setMeasurePolicy)
        g1.t_2.H(composer, boxLocals, setLocals)
        v1.n_2.o(boxKeyHash, composer, setKeyHash, composer, nodeUpdate)
        g1.t_2.H(composer, clickMod2, setModifier)

        val playedColorVal = (specState.value as androidx.compose.ui.graphics.Color).value.toLong()
        e3_2.b(icon, null, c0.j2_2.o(mod, 22f), playedColorVal, composer, (dirty and 0xe) or 0x1b0, 0)

        val badgeAlignment = u1.c_2.t
        val badgeMod = c0.u_2.a.a(mod, badgeAlignment)
        val badgeOffset = 2f
        CountBadge(badgeCount, c0.c_2.w(badgeMod, badgeOffset, badgeOffset), badgeContainerColor, composer,
            ((dirty shr 12) and 0xe) or ((dirty shr 9) and 0x380), 0)
        composer.q(true)

        val indicatorColor = if (isExtreme) {
            b2.w_2.c(0.6f, b2.w_2.f)
        } else {
            b2.w_2.j
        }
        c0.p_2.a(w.l_2.g(y1.g_2.c(c0.j2_2.o(mod, 4f), k0.e_2.a), indicatorColor, rectangle), composer, 0)
        MiscUtilsKt.bottomSpacer(mod, 8f, composer, true)
    } else {
        composer.X()
    }

    val endRestartGroup = composer.u()
    if (endRestartGroup == null) return
    endRestartGroup.d = AnimatedProgressBarRecompose(
        icon, isExtreme, activeColor, inactive, badgeCount,
        badgeContainerColor, modifier, onClick, flags
    )
}

fun ContentState(
    route: NavTab,
    uiState: HomeUiState,
    homeViewModel: HomeViewModel,
    countBadge: SearchViewModel,
    watchlistViewModel: WatchlistViewModel,
    scheduleViewModel: ScheduleViewModel,
    settingsViewModel: SettingsViewModel,
    currentDetail: ok.k,
    itemAction: ok.p_2,
    onIndexChange: ok.o_2,
    openBrowser: ok.a_2,
    onSearchPlay: ok.a_2,
    playMedia: ok.k,
    fullscreenToggle: ok.a_2,
    addTab: ok.a_2,
    selectHeight: ok.a_2,
    cycleSpeed: ok.a_2,
    toggleState: ok.a_2,
    navigation: ScreenBase,
    composer: g1.s_2,
    flags: Int
) {
    composer.e0(-2013514572)
    // Each argument is compared only when the caller left its two bits at zero; bits the caller
    // supplied are kept as given.
    var flags3 = if ((flags and 6) == 0) {
        (if (composer.e(route.ordinal)) 4 else 2) or flags
    } else {
        flags
    }
    if ((flags and 0x30) == 0) {
        flags3 = flags3 or (if (composer.i(uiState)) 32 else 16)
    }
    if ((flags and 0x180) == 0) {
        flags3 = flags3 or (if (composer.i(homeViewModel)) 256 else 128)
    }
    if ((flags and 0xc00) == 0) {
        flags3 = flags3 or (if (composer.i(countBadge)) 2048 else 1024)
    }
    if ((flags and 0x6000) == 0) {
        flags3 = flags3 or (if (composer.i(watchlistViewModel)) 16384 else 8192)
    }
    if ((0x30000 and flags) == 0) {
        flags3 = flags3 or (if (composer.i(scheduleViewModel)) 131072 else 65536)
    }
    if ((flags and 0x180000) == 0) {
        flags3 = flags3 or (if (composer.i(settingsViewModel)) 1048576 else 524288)
    }
    if ((flags and 0xc00000) == 0) {
        flags3 = flags3 or (if (composer.i(currentDetail)) 8388608 else 4194304)
    }
    if ((flags and 0x6000000) == 0) {
        flags3 = flags3 or (if (composer.i(itemAction)) 67108864 else 33554432)
    }
    if ((flags and 0x30000000) == 0) {
        flags3 = flags3 or (if (composer.i(onIndexChange)) 536870912 else 268435456)
    }
    // flags4 starts at 0x186: openBrowser and playMedia get fixed bits (0x6 and 0x180) rather than
    // a comparison, and selectHeight's slot gets none.
    val flags4 = 0x186 or (if (composer.i(onSearchPlay)) 32 else 16) or
        (if (composer.i(fullscreenToggle)) 2048 else 1024) or (if (composer.i(addTab)) 16384 else 8192) or
        (if (composer.i(cycleSpeed)) 1048576 else 524288) or (if (composer.i(toggleState)) 8388608 else 4194304) or
        (if (composer.g(navigation)) 67108864 else 33554432)

    // The body is skipped only when flags3 masked by 0x12492493 equals 0x12492492 and flags4
    // masked by 0x2482493 equals 0x2482492.
    if (composer.U(flags3 and 1, (flags3 and 0x12492493) != 306783378 || (0x2482493 and flags4) != 38282386)) {
        val mod = u1.o_2.b
        val paddMod = c0.j2_2.e(mod, 1.0f)
        val align = u1.c_2.r
        val boxPolicy = c0.p_2.d(align, false)
        val boxKeyHash = java.lang.Long.hashCode(composer.T)
        val boxLocals = composer.m()
        val paddMod2 = u1.a_2.c(composer, paddMod)
        val constructor = u2.g_2.b

        composer.g0()
        if (composer.S) {
            composer.l(constructor)
        } else {
            composer.q0()
        }
        g1.t_2.H(composer, boxPolicy, u2.g_2.f_2)
        g1.t_2.H(composer, boxLocals, u2.g_2.e)
        g1.t_2.y(composer, boxKeyHash, u2.g_2.g)
        g1.t_2.D(composer, u2.g_2.h)
        g1.t_2.H(composer, paddMod2, u2.g_2.d)

        val cardMod = c0.j2_2.i(c0.j2_2.g(mod, 1.0f), 84f)
        // itemLambda must already be assigned here.
        AppBarKt.AppBar(c0.u_2.a.a(cardMod, align), itemLambda, composer, 48)

        // Screens are chosen by NavTab ordinal, so reordering the NavTab constants changes which
        // screen each tab shows.
        val index = route.ordinal
        val empty = g1.n_2.a
        when (index) {
            0 -> {
                composer.d0(-266017837)
                // True only while loading with no items yet; a load that starts with items already
                // present keeps the content shown.
                val loaded: Boolean = uiState.isLoading && uiState.items.isEmpty()
                // The transition spec is built once and kept in the slot, so later passes reuse
                // the same instance.
                var transitionSpec = composer.R()
                if (transitionSpec === empty) {
                    transitionSpec = SharedLambdas(19)
                    composer.n0(transitionSpec)
                }
                t.h.a(
                    loaded, null, transitionSpec as ok.k, null, "HomeLoadingTransition", null,
                    o1.j_2.c(
                        950060853, HomeContentTransition(
                            uiState, homeViewModel, settingsViewModel,
                            currentDetail, itemAction, playMedia,
                            onSearchPlay, fullscreenToggle, addTab,
                            cycleSpeed, toggleState
                        ), composer
                    ),
                    composer, 1597824, 42
                )
                composer.q(false)
            }
            1 -> {
                composer.d0(-424122218)
                // countBadge's bits shift from 1024/2048 to 2/4, currentDetail's from
                // 4194304/8388608 to 16/32, and cycleSpeed's from 524288/1048576 to 1024/2048,
                // matching argument slots 0, 1 and 3.
                SearchScreen.Content(countBadge, currentDetail, null, cycleSpeed, composer,
                    ((flags3 shr 9) and 0xe) or ((flags3 shr 18) and 0x70) or ((flags4 shr 9) and 0x1c00), 4)
                composer.q(false)
            }
            2 -> {
                composer.d0(-262699380)
                // scheduleViewModel lands in slot 0, currentDetail in slot 1 and cycleSpeed in
                // slot 2 (128/256).
                AppScreens.ScheduleScreen(scheduleViewModel, currentDetail, cycleSpeed,
                    (g1.t_2.o(settingsViewModel.uiState, composer).value as SettingsUiState).schedulePreference, composer,
                    ((flags3 shr 15) and 0xe) or ((flags3 shr 18) and 0x70) or ((flags4 shr 12) and 0x380))
                composer.q(false)
            }
            3 -> {
                composer.d0(-424119157)
                WatchlistScreens.WatchlistScreen(watchlistViewModel, currentDetail, composer,
                    ((flags3 shr 12) and 0xe) or ((flags3 shr 18) and 0x70))
                composer.q(false)
            }
            4 -> {
                composer.d0(-424104153)
                // onIndexChange's bits (268435456/536870912) shift to 2/4 and cycleSpeed's to
                // 16/32.
                ActionsTab(onIndexChange, cycleSpeed, composer, ((flags3 shr 27) and 0xe) or ((flags4 shr 15) and 0x70))
                composer.q(false)
            }
            5 -> {
                composer.d0(-424101264)
                // The refresh action is rebuilt whenever homeViewModel reports a change, so it
                // never calls an old view model.
                val refreshInvalidate = composer.i(homeViewModel)
                var refreshCallback = composer.R()
                if (refreshInvalidate || refreshCallback === empty) {
                    refreshCallback = HomeViewModelAction(homeViewModel, 0)
                    composer.n0(refreshCallback)
                }
                val refreshFn = refreshCallback as ok.a_2
                val refreshing = uiState.isRefreshing
                val settingsFlags = flags4 shr 3
                // openBrowser gets fixed bits 0x30; navigation lands at 8192/16384, cycleSpeed at
                // 65536/131072 and toggleState at 524288/1048576; refreshFn and refreshing get
                // none.
                SettingsScreenKt.SettingsScreen(settingsViewModel, openBrowser, refreshFn, refreshing, navigation, cycleSpeed,
                    toggleState, composer,
                    ((flags3 shr 18) and 0xe) or 0x30 or ((flags4 shr 12) and 0xe000) or (0x70000 and settingsFlags) or
                        (settingsFlags and 0x380000))
                composer.q(false)
            }
            else -> {
                composer.d0(-424223487)
                composer.q(false)
                // Any ordinal past 5 ends the group opened above and then throws, so a new NavTab
                // constant needs its own branch.
                throw a3.e_2(false)
            }
        }

        composer.q(true)
    } else {
        composer.X()
    }

    val endRestartGroup = composer.u()
    if (endRestartGroup == null) return
    endRestartGroup.d = ContentStateRecompose(
        route, uiState, homeViewModel, countBadge, watchlistViewModel,
        scheduleViewModel, settingsViewModel, currentDetail, itemAction,
        onIndexChange, openBrowser, onSearchPlay, playMedia,
        fullscreenToggle, addTab, selectHeight, cycleSpeed,
        toggleState, navigation, flags
    )
}

fun formatDuration(seconds: Double): String {
    // toInt truncates toward zero: 3725.9 becomes 3725. NaN becomes 0, values beyond Int range
    // clamp, and negative input gives negative parts.
    val totalSeconds = seconds.toInt()
    val minutes = totalSeconds / 60
    val remainingSeconds = totalSeconds % 60
    // 3725 s gives 62 min and 5 s, so this branch splits it into 1 h, 2 min and 5 s; only the hour
    // part goes through without twoDigits.
    return if (minutes >= 60) {
        val hours = minutes / 60
        val remainingMinutes = minutes % 60
        "${hours}:${MediaHelper.twoDigits(remainingMinutes)}:${MediaHelper.twoDigits(remainingSeconds)}"
    } else {
        // Below an hour, e.g. 605 s, the parts are 10 and 5, joined with ":".
        v1.n_2.i(MediaHelper.twoDigits(minutes), ":", MediaHelper.twoDigits(remainingSeconds))
    }
}

// Maps a download's status text to a state code.
fun statusCode(status: DownloadTask): Int {
    val statusStr = status.status
    // The first test wins. A status matching "Downloading", or exactly "Fetching stream...", gives
    // 0 even for a completed task. "Failed" gives 2 and a pending status gives 3 only while the
    // task is not completed. Everything else, completed tasks included, gives 1.
    return when {
        ln.x_2.w0(statusStr, "Downloading", false) ||
            "Fetching stream..." == statusStr -> 0
        !status.isCompleted && ln.x_2.w0(statusStr, "Failed", false) -> 2
        !status.isCompleted && DownloadManager.isPendingStatus(statusStr) -> 3
        else -> 1
    }
}

fun audioTrackLabel(composer: g1.s_2): String {
    val boolState = g1.t_2.n(AnimePrefs.instance().dubEnabled, false, null, composer, 48, 2)
    // "dub" only when the read value is true.
    return if (boolState.value as Boolean) "dub" else "sub"
}
