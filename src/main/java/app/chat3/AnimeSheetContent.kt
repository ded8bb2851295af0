/*
 * Builds three pieces of watch-party UI from one Function3 class: a form for creating a room, the
 * padded body of the party screen, and a sheet for picking an anime, episode, audio track and
 * server. Each constructor fixes `kind` and fills the eight slot fields. `invoke` casts the slots
 * back to the types that kind needs, so what a slot means depends on which constructor was used.
 * Each branch tests the changed bits through U and otherwise calls X. The two sheets open a column
 * node by hand and emit text, fields and buttons into it, keeping event handlers through R and n0.
 */
package app.chat3

import buttons.ButtonLabelContent
import app.ui.layout.d2_2
import app.ui.layout.f2_2
import app.ui.layout.j2_2
import app.ui.layout.o1_2
import app.ui.layout.x1_2
import app.ui.layout.z1_2
import app.compose.d5_2
import app.compose.g8_2
import app.compose.s5_2
import app.compose.t8_2
import actions.SelectionCallback
import com.gallavex.belvirel.data.models.AnimeItem
import fields.VisibilityToggleIcon
import app.snapshot.n1_2
import rooms.CreateRoomAction
import rooms.FieldChangeHandler
import app.theme.ColorTokens
import g1.R
import g1.S
import g1.T
import g1.U
import g1.X
import g1.d0
import g1.g
import g1.g0
import g1.i
import g1.l
import g1.m
import g1.n0
import g1.q
import g1.q0

/**
 * Composable content for the watch-party screen: kind 0 is the "create a room" sheet,
 * kind 1 the padded screen body and any other kind the anime search sheet.
 */
class AnimeSheetContent : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke: the second constructor sets 0, the first sets 1 and the third
     * sets 2. The else branch handles 2 as well as any other value.
     */
    val kind: Int
    /**
     * first to eighth are untyped slots whose meaning changes with kind. For example, sixth holds
     * an on.b0_2 for kind 0, an e0.y_2 for kind 1 and the AnimeSearchState for kind 2. Each branch
     * casts them back, so a value passed in the wrong slot fails with ClassCastException inside
     * invoke.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val fifth: Any?
    val sixth: Any?
    val seventh: Any?
    val eighth: Any?

    constructor(
        first: g1.z0_2<Any?>,
        second: g1.z0_2<Any?>,
        third: WatchPartyViewModel,
        fourth: g1.z0_2<Any?>,
        fifth: g1.z0_2<Any?>,
        sixth: e0.y_2,
        seventh: g1.z0_2<Any?>,
        eighth: g1.z0_2<Any?>
    ) {
        // Constructor for the screen body: each argument is stored in the slot of the same name.
        kind = 1
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
        this.seventh = seventh
        this.eighth = eighth
    }

    /**
     * p1 is read only by kind 1, where it is the padding; p2 is always cast to the composer and p3
     * to the changed bits. Every branch returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val kind = this.kind
        // empty is the marker that R's result is compared with, using ===, to tell that no handler
        // has been stored yet. modifier is the base that every modifier chain below starts from.
        val empty = g1.n_2.a
        val modifier = u1.o_2.b
        when (kind) {
            0 -> {
                val scope = sixth as on.b0_2
                val viewModel = third as WatchPartyViewModel
                val onCreated = eighth as Function1<*, *>
                val roomName = first as g1.z0_2<Any?>
                val errorState = second as g1.z0_2<Any?>
                val password = fourth as g1.z0_2<Any?>
                val passwordVisible = fifth as g1.z0_2<Any?>
                val creating = seventh as g1.z0_2<Any?>
                val composer = p2 as g1.s_2
                val changed = p3 as Int
                // The body runs unless (changed and 0x11) equals 16 and U decides to skip. With
                // changed = 16 the second argument is false; with changed = 17, 17 and 0x11 gives
                // 17, which is not 16, so it is true. On skip only X is called.
                if (composer.U(changed and 1, (changed and 0x11) != 16)) {
                    val columnModifier = c0.c_2.E(c0.c_2.C(j2_2.g(modifier, 1.0f), 24f, 0.0f, 2), 0.0f, 0.0f, 0.0f, 32f, 7)
                    val columnPolicy = c0.y_2.a(c0.i_2.c, u1.c_2.D, composer, 0)
                    // compositeKey, locals and the materialized modifier are all read before g0.
                    // After g0, l(nodeFactory) runs when S is true and q0 runs when it is false.
                    // The five t_2 calls then apply the policy, locals, key, callback and modifier
                    // in that order. The q(true) at the end of the branch closes this node, so
                    // every child emitted in between belongs to the column.
                    val compositeKey = composer.T.hashCode()
                    val locals: n1_2 = composer.m()
                    val materialized = u1.a_2.c(composer, columnModifier)
                    val nodeFactory = u2.g_2.b
                    composer.g0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    g1.t_2.H(composer, columnPolicy, u2.g_2.f_2)
                    g1.t_2.H(composer, locals, u2.g_2.e)
                    g1.t_2.y(composer, compositeKey, u2.g_2.g)
                    g1.t_2.D(composer, u2.g_2.h)
                    g1.t_2.H(composer, materialized, u2.g_2.d)
                    t8_2.b("Create a room", null, ColorTokens.titleText(), oc.a_2.H(22), j3.v_2.z, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, composer, 199686, 0, 131026)
                    c0.c_2.h(composer, j2_2.i(modifier, 4f))
                    t8_2.b("You will join as host and can pick the anime after the room opens.", null, ColorTokens.subtitleText(),
                            oc.a_2.H(13), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3078, 0, 131058)
                    // gap (16) is used twice: below the subtitle and above the create button.
                    val gap = 16f
                    c0.c_2.h(composer, j2_2.i(modifier, gap))
                    val nameValue = roomName.value as String
                    val nameFieldModifier = j2_2.g(modifier, 1.0f)
                    val nameKeyboard = l0.v0_2(0, 6, 119)
                    val nameColors: g8_2 = WatchPartyComponents.roomFieldColors(composer)
                    // Only the empty marker is checked, so the FieldChangeHandler is built once.
                    // It keeps the roomName and errorState it captured first, and the stored
                    // instance serves every later pass.
                    var nameChange = composer.R()
                    if (nameChange === empty) {
                        nameChange = FieldChangeHandler(roomName, errorState, 4)
                        composer.n0(nameChange)
                    }
                    d5_2.a(nameValue, nameChange as Function1<*, *>, nameFieldModifier, false, false, null, WatchPartyComponents.roomNameLabel,
                            null, WatchPartyComponents.roomNameIcon, null, null, false, null, nameKeyboard, null, true, 0, 0, null, nameColors,
                            composer, 102236592, 12779520, 0, 4030136)
                    c0.c_2.h(composer, j2_2.i(modifier, 12f))
                    val passwordValue = password.value as String
                    val passwordFieldModifier = j2_2.g(modifier, 1.0f)
                    // The transformation follows passwordVisible: true picks k3.d0_2.r, and false
                    // builds a new k3.q_2 on each pass. VisibilityToggleIcon receives both the
                    // password and passwordVisible holders.
                    val transformation: k3.e0_2 = if (passwordVisible.value as Boolean) k3.d0_2.r else k3.q_2()
                    val passwordKeyboard = l0.v0_2(7, 7, 115)
                    val passwordColors: g8_2 = WatchPartyComponents.roomFieldColors(composer)
                    // Like the name handler, it is built once, here with code 5 and the same
                    // errorState holder, so both fields share one errorState.
                    var passwordChange = composer.R()
                    if (passwordChange === empty) {
                        passwordChange = FieldChangeHandler(password, errorState, 5)
                        composer.n0(passwordChange)
                    }
                    d5_2.a(passwordValue, passwordChange as Function1<*, *>, passwordFieldModifier, false, false, null,
                            WatchPartyComponents.passwordLabel, null, WatchPartyComponents.passwordIcon,
                            o1.j_2.c(1342703449, VisibilityToggleIcon(password, passwordVisible, 2), composer),
                            WatchPartyComponents.passwordSupportingText, false, transformation, passwordKeyboard, null, true,
                            0, 0, null, passwordColors, composer, 907542960, 12779904, 0, 4009144)
                    // The error line is drawn only while errorState holds a non-null String, which
                    // is why errorText!! cannot fail here. Each branch calls d0 with its own key
                    // and then q(false), so both paths keep their group calls paired.
                    if (errorState.value as String? != null) {
                        composer.d0(-1801753807)
                        c0.c_2.h(composer, j2_2.i(modifier, 8f))
                        val errorText = errorState.value as String?
                        t8_2.b(errorText!!, null, ColorTokens.errorText(), oc.a_2.H(13), null, null, 0L, null, null, 0L, 0, false, 0,
                                0, null, composer, 3072, 0, 131058)
                        composer.q(false)
                    } else {
                        composer.d0(-1801625033)
                        composer.q(false)
                    }
                    c0.c_2.h(composer, j2_2.i(modifier, gap))
                    val buttonModifier = j2_2.i(j2_2.g(modifier, 1.0f), 48f)
                    val buttonColors = c1.g0_2.a(ColorTokens.accent(), ColorTokens.onAccent(), b2.w_2.c(0.45f, ColorTokens.accent()),
                            b2.w_2.c(0.72f, ColorTokens.onAccent()), composer, 0)
                    // The create button is disabled whenever creating holds true.
                    val enabled = !(creating.value as Boolean)
                    // Non-short-circuit so that every input is recorded with the composer.
                    val invalid = composer.i(scope) or composer.i(viewModel) or composer.g(onCreated)
                    var onCreate = composer.R()
                    // The action is rebuilt when any of the three checks on scope, viewModel or
                    // onCreated is true, or when nothing is stored yet. roomName, errorState,
                    // creating and password are captured but not checked, so a new holder in those
                    // slots alone does not rebuild the action.
                    if (invalid || onCreate === empty) {
                        val action = CreateRoomAction(scope, roomName, errorState, creating, viewModel, onCreated, password)
                        composer.n0(action)
                        onCreate = action
                    }
                    s5_2.b(onCreate as Function0<*>, buttonModifier, enabled, null, buttonColors, null, null, null,
                            o1.j_2.c(-574169765, ButtonLabelContent(creating, 11), composer), composer, 805306416, 488)
                    // Closes the column node opened after g0.
                    composer.q(true)
                } else {
                    // Skip path: nothing is emitted for the form.
                    composer.X()
                }
                return Unit
            }
            1 -> {
                val fullscreen = first as g1.z0_2<Any?>
                val uiState = second as g1.z0_2<Any?>
                val viewModel = third as WatchPartyViewModel
                val fourthState = fourth as g1.z0_2<Any?>
                val fifthState = fifth as g1.z0_2<Any?>
                val listState = sixth as e0.y_2
                val seventhState = seventh as g1.z0_2<Any?>
                val eighthState = eighth as g1.z0_2<Any?>
                var padding: x1_2 = p1 as x1_2
                val composer = p2 as g1.s_2
                var changed = p3 as Int
                // When neither bit of mask 6 is set, 4 is added if g reports the padding as
                // changed and 2 otherwise. Example: changed = 0 with a changed padding becomes 4;
                // 4 and 0x13 gives 0, which is not 18, so the body runs. changed = 18 already has
                // bit 2, stays 18, and 18 and 0x13 gives 18, which lets U skip.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.g(padding)) 4 else 2
                }
                if (composer.U(changed and 1, (changed and 0x13) != 18)) {
                    // showVideo is true only when fullscreen is on and the PartyUiState reports
                    // isPlaying. An idle player in fullscreen gives false.
                    val showVideo = (fullscreen.value as Boolean) && (uiState.value as PartyUiState).isPlaying
                    val boxModifier = j2_2.e(modifier, 1.0f)
                    // In fullscreen the padding from p1 is replaced by four zeros, so no inset
                    // from p1 reaches the box; otherwise p1 is used as is.
                    if (fullscreen.value as Boolean) {
                        val zero = 0f
                        padding = z1_2(zero, zero, zero, zero)
                    }
                    // PartyScreenContent receives showVideo and the values from all eight slots,
                    // so the inner screen works on the same holders as this wrapper.
                    c0.c_2.a(c0.c_2.z(boxModifier, padding), null,
                            o1.j_2.c(1284047186, PartyScreenContent(showVideo, viewModel, fullscreen, uiState, fourthState, fifthState, listState,
                                    seventhState, eighthState), composer), composer,
                            3072, 6)
                } else {
                    composer.X()
                }
                return Unit
            }
            else -> {
                // Kind 2 reads the search state from sixth and seven callbacks from the other
                // slots. This branch never writes state itself; every edit is handed to one of
                // these callbacks.
                val state = sixth as AnimeSearchState
                val onQueryChange = eighth as Function1<*, *>
                val onPickAnime = third as Function1<*, *>
                val onClearAnime = first as Function0<*>
                val onEpisodeChange = second as Function1<*, *>
                val onPickServer = fourth as Function1<*, *>
                val onStart = fifth as Function0<*>
                val onAudioChange = seventh as Function1<*, *>
                val composer = p2 as g1.s_2
                val changed = p3 as Int
                // Same skip rule as kind 0: with changed = 16 the second argument to U is false.
                if (composer.U(changed and 1, (changed and 0x11) != 16)) {
                    // Node setup matches kind 0, with 20 and 28 in place of 24 and 32. The setters
                    // are kept in locals so that the Audio row below can reuse them along with the
                    // same nodeFactory.
                    val columnModifier = c0.c_2.E(c0.c_2.C(j2_2.g(modifier, 1.0f), 20f, 0.0f, 2), 0.0f, 0.0f, 0.0f, 28f, 7)
                    val columnPolicy = c0.y_2.a(c0.i_2.c, u1.c_2.D, composer, 0)
                    val compositeKey = composer.T.hashCode()
                    val locals: n1_2 = composer.m()
                    val materialized = u1.a_2.c(composer, columnModifier)
                    val nodeFactory = u2.g_2.b
                    composer.g0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    val setMeasurePolicy = u2.g_2.f_2
                    g1.t_2.H(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = u2.g_2.e
                    g1.t_2.H(composer, locals, setLocals)
                    val setCompositeKey = u2.g_2.g
                    g1.t_2.y(composer, compositeKey, setCompositeKey)
                    val nodeCallback = u2.g_2.h
                    g1.t_2.D(composer, nodeCallback)
                    val setModifier = u2.g_2.d
                    g1.t_2.H(composer, materialized, setModifier)
                    val titleColor = ColorTokens.titleText()
                    val titleSize = oc.a_2.H(20)
                    val bold = j3.v_2.z
                    t8_2.b("Search Anime to Watch", null, titleColor, titleSize, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer, 199686, 0, 131026)
                    c0.c_2.h(composer, j2_2.i(modifier, 14f))
                    val query = state.query
                    val selected: AnimeItem? = state.selectedAnime
                    val audio: String? = state.audio
                    val queryModifier = j2_2.g(modifier, 1.0f)
                    val queryKeyboard = l0.v0_2(0, 6, 119)
                    val queryColors: g8_2 = WatchPartyComponents.searchFieldColors(composer)
                    // The query field is always shown and passes edits straight to onQueryChange;
                    // no handler is stored through R here.
                    d5_2.a(query, onQueryChange, queryModifier, false, false, null, WatchPartyComponents.searchLabel, null, null, null, null,
                            false, null, queryKeyboard, null, true, 0, 0, null, queryColors, composer, 1573248, 12779520, 0, 4030392)
                    val gap = 10f
                    c0.c_2.h(composer, j2_2.i(modifier, gap))
                    // With no selectedAnime the sheet shows only the result list. Once one is set,
                    // the list is replaced by the card, episode field, audio choice, optional
                    // server list and start button.
                    if (selected == null) {
                        composer.d0(1141152078)
                        // The result list has a fixed height of 320 and spacing 8. Its
                        // OptionListContent, built with code 0 and onPickAnime, is rebuilt when
                        // either check on state or onPickAnime is true, or when nothing is stored
                        // yet.
                        val listModifier = j2_2.i(j2_2.g(modifier, 1.0f), 320f)
                        val spacing = c0.i_2.h(8f)
                        val invalid = composer.i(state) or composer.g(onPickAnime)
                        var listContent = composer.R()
                        if (invalid || listContent === empty) {
                            listContent = OptionListContent(state, onPickAnime, 0)
                            composer.n0(listContent)
                        }
                        com.google.android.gms.internal.cast.o_2.d(listModifier, null, null, spacing, null, null, false, null,
                                listContent as Function1<*, *>, composer, 24582, 494)
                        composer.q(false)
                    } else {
                        composer.d0(1143178145)
                        WatchPartyComponents.SelectedAnimeCard(selected, onClearAnime, composer, 0)
                        c0.c_2.h(composer, j2_2.i(modifier, gap))
                        val episode = state.episode
                        val episodeModifier = j2_2.g(modifier, 1.0f)
                        val episodeKeyboard = l0.v0_2(3, 6, 115)
                        val episodeColors: g8_2 = WatchPartyComponents.searchFieldColors(composer)
                        d5_2.a(episode, onEpisodeChange, episodeModifier, false, false, null, WatchPartyComponents.episodeLabel, null, null,
                                null, null, false, null, episodeKeyboard, null, true, 0, 0, null, episodeColors, composer, 1573248,
                                12779520, 0, 4030392)
                        val sectionGap = 12f
                        c0.c_2.h(composer, j2_2.i(modifier, sectionGap))
                        val labelColor = b2.w_2.f
                        t8_2.b("Audio", null, labelColor, oc.a_2.H(14), bold, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                composer, 200070, 0, 131026)
                        val smallGap = 8f
                        c0.c_2.h(composer, j2_2.i(modifier, smallGap))
                        val rowSpacing = c0.i_2.h(smallGap)
                        val rowModifier = j2_2.g(modifier, 1.0f)
                        // A second node is opened with spacing 8 inside the column, using the same
                        // setter order. The q(true) after the Dub button closes it, so only the
                        // two audio buttons live in this node.
                        val rowPolicy: f2_2 = d2_2.a(rowSpacing, u1.c_2.A, composer, 6)
                        val rowKey = composer.T.hashCode()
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
                        g1.t_2.y(composer, rowKey, setCompositeKey)
                        g1.t_2.D(composer, nodeCallback)
                        g1.t_2.H(composer, rowMaterialized, setModifier)
                        // Selection compares the exact strings "sub" and "dub". With audio null or
                        // any other value, both buttons show as unselected.
                        val subSelected = audio == "sub"
                        if (!(1.0f > 0.0)) {
                            d0.a_2.a("invalid weight; must be greater than zero")
                        }
                        // Both buttons get the same o1_2 value built from 1.0, because 1.0 never
                        // exceeds Float.MAX_VALUE. The two options therefore carry equal weight in
                        // the row.
                        val subWeight = o1_2(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true)
                        val invalidSub = composer.g(onAudioChange)
                        var onSub = composer.R()
                        // Each button keeps its own SelectionCallback, code 12 for Sub and 13 for
                        // Dub. Each is rebuilt only when g reports onAudioChange as changed or
                        // nothing is stored yet.
                        if (invalidSub || onSub === empty) {
                            onSub = SelectionCallback(onAudioChange, 12)
                            composer.n0(onSub)
                        }
                        WatchPartyComponents.AudioOptionButton("Sub", subSelected, subWeight, onSub as Function0<*>, composer, 6)
                        val dubSelected = audio == "dub"
                        if (!(1.0f > 0.0)) {
                            d0.a_2.a("invalid weight; must be greater than zero")
                        }
                        val dubWeight = o1_2(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true)
                        val invalidDub = composer.g(onAudioChange)
                        var onDub = composer.R()
                        if (invalidDub || onDub === empty) {
                            onDub = SelectionCallback(onAudioChange, 13)
                            composer.n0(onDub)
                        }
                        WatchPartyComponents.AudioOptionButton("Dub", dubSelected, dubWeight, onDub as Function0<*>, composer, 6)
                        composer.q(true)
                        // The Server heading and list appear only after an audio value is set.
                        // With audio null the else branch emits nothing but its paired d0 and
                        // q(false).
                        if (audio != null) {
                            composer.d0(1144335871)
                            c0.c_2.h(composer, j2_2.i(modifier, sectionGap))
                            t8_2.b("Server", null, labelColor, oc.a_2.H(14), bold, null, 0L, null, null, 0L, 0, false, 0, 0,
                                    null, composer, 200070, 0, 131026)
                            c0.c_2.h(composer, j2_2.i(modifier, smallGap))
                            // The server list has a fixed height of 180. It reuses
                            // OptionListContent with code 1 and onPickServer, and is rebuilt under
                            // the same rule as the anime list.
                            val serverListModifier = j2_2.i(j2_2.g(modifier, 1.0f), 180f)
                            val serverSpacing = c0.i_2.h(smallGap)
                            val invalidServers = composer.i(state) or composer.g(onPickServer)
                            var serverContent = composer.R()
                            if (invalidServers || serverContent === empty) {
                                serverContent = OptionListContent(state, onPickServer, 1)
                                composer.n0(serverContent)
                            }
                            com.google.android.gms.internal.cast.o_2.d(serverListModifier, null, null, serverSpacing, null, null, false,
                                    null, serverContent as Function1<*, *>, composer, 24582, 494)
                            composer.q(false)
                        } else {
                            composer.d0(1145629377)
                            composer.q(false)
                        }
                        c0.c_2.h(composer, j2_2.i(modifier, 16f))
                        val startModifier = j2_2.i(j2_2.g(modifier, 1.0f), 48f)
                        val startColors = c1.g0_2.a(ColorTokens.accent(), 0L, 0L, 0L, composer, 14)
                        // Start is enabled only when a server is set and isLoading is false. A set
                        // server while loading gives false, and so does a null server in any case.
                        s5_2.b(onStart, startModifier, state.server != null && !state.isLoading, null, startColors, null, null, null,
                                o1.j_2.c(2110490637, StartButtonContent(state, 1), composer), composer, 805306416, 488)
                        composer.q(false)
                    }
                    // The error text comes after both branches, so it appears at the bottom of the
                    // column whether or not an anime is selected.
                    if (state.error != null) {
                        composer.d0(1146174326)
                        c0.c_2.h(composer, j2_2.i(modifier, 8f))
                        t8_2.b(state.error, null, ColorTokens.errorText(), oc.a_2.H(13), null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, composer, 3072, 0, 131058)
                        composer.q(false)
                    } else {
                        composer.d0(1146307905)
                        composer.q(false)
                    }
                    // Closes the search column opened after g0.
                    composer.q(true)
                } else {
                    composer.X()
                }
                return Unit
            }
        }
    }

    constructor(
        sixth: on.b0_2,
        third: WatchPartyViewModel,
        eighth: Function1<*, *>,
        first: g1.z0_2<Any?>,
        second: g1.z0_2<Any?>,
        fourth: g1.z0_2<Any?>,
        fifth: g1.z0_2<Any?>,
        seventh: g1.z0_2<Any?>
    ) {
        kind = 0
        this.sixth = sixth
        this.third = third
        this.eighth = eighth
        this.first = first
        this.second = second
        this.fourth = fourth
        this.fifth = fifth
        this.seventh = seventh
    }

    constructor(
        sixth: AnimeSearchState,
        eighth: Function1<*, *>,
        third: Function1<*, *>,
        first: Function0<*>,
        second: Function1<*, *>,
        fourth: Function1<*, *>,
        fifth: Function0<*>,
        seventh: Function1<*, *>
    ) {
        kind = 2
        this.sixth = sixth
        this.eighth = eighth
        this.third = third
        this.first = first
        this.second = second
        this.fourth = fourth
        this.fifth = fifth
        this.seventh = seventh
    }
}
