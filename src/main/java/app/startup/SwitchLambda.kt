/*
 * Implements a two-argument function whose behavior is chosen by the integer kind fixed at
 * construction, with three captured values that each branch casts to the types it expects.
 * Branches 1, 2, 4, 6, 9 and the default pass their captures and the first argument to one call.
 * Branches 0, 5, 7, 8 and 10 build nested layouts inline, guarded by c.U on the low bits of the
 * second argument. Branch 3 updates a float accumulator. Callers must pair kind with captures in
 * the slot order each branch reads them; the secondary constructors fix that pairing for kinds 5
 * and 10.
 */
package app.startup

import a0.k
import app.cast.ServerSelection
import app.castsheet.CastSheet
import app.comments.CommentClickAction
import app.comments.CommentUiModel
import app.comments.EpisodeListBar
import app.comments.WatchControls
import app.comments.WatchStateAction
import app.comments.WatchUiState
import app.comments.WatchViewModel
import app.comments.WatchViewModelAction
import app.comments.WatchViewModelCallback
import app.episodes.EpisodeSelectAction
import app.playback.StateLambda
import app.player2.PlayerState
import app.player2.PlayerStateAction
import app.player2.PlayerStateCallback
import app.player2.PlayerViews
import app.suspend.CloseableUtils
import app.theme.AppColors
import app.ui.AnimeDetailsViewModel
import app.ui.DetailsComposables
import app.watchparty.RoomPasswordLambda
import app.graphics.d0_2
import app.graphics.w_2
import app.ui.layout.d2_2
import app.ui.layout.j2_2
import app.ui.layout.p_2
import app.ui.layout.u_2
import app.ui.layout.y_2
import app.compose.d5_2
import app.compose.e3_2
import app.compose.q5_2
import app.compose.t8_2
import app.compose.w4_2
import com.gallavex.belvirel.data.models.Comment
import com.gallavex.belvirel.data.models.W2gRoomSummary
import app.snapshot.n_2
import app.snapshot.s_2
import app.snapshot.t_2
import app.snapshot.w2
import app.snapshot.z0_2
import k3.q_2
import kotlin.jvm.internal.v_2
import app.anime.ui2.v0_2
import w.l_2
import app.belvirel.jobs.r2_2
import app.belvirel.jobs.t2_2
import yj.b0_2
import g1.R
import g1.S
import g1.T
import g1.U
import g1.X
import g1.d
import g1.d0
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
import yj.a
import g1.c

/**
 * Generic lambda whose body is selected by [kind].
 */
class SwitchLambda(
    @JvmField val kind: Int,
    @JvmField val captured1: Any?,
    @JvmField val captured2: Any?,
    @JvmField val captured3: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * Drops its first argument and delegates with the other four unchanged, so a caller holding an
     * extra leading int can still build any kind.
     */
    constructor(ignored: Int, kind: Int, captured1: Any?, captured2: Any?, captured3: Any?) :
        this(kind, captured1, captured2, captured3)

    /**
     * Fixes kind 5 and reorders its inputs: password becomes captured1, summary captured2 and
     * passwordError captured3, the order branch 5 casts them back in.
     */
    constructor(summary: W2gRoomSummary, password: z0_2<*>, passwordError: z0_2<*>) :
        this(5, password, summary, passwordError)

    /**
     * Fixes kind 10 and swaps the last two inputs: playerState is stored as captured2 and
     * watchViewModel as captured3, so branch 10 reads them from those slots rather than in
     * parameter order.
     */
    constructor(state: WatchUiState, watchViewModel: WatchViewModel, playerState: PlayerState) :
        this(10, state, playerState, watchViewModel)

    /**
     * The casts are unchecked, so a kind paired with captures or arguments of other types throws
     * ClassCastException at the first mismatching cast, not at construction. Most branches read p1
     * as an s_2 and p2 as an Int flag word; branch 3 reads p1 as a Float, and the forwarding
     * branches ignore p2 and pass a value from t_2.L instead.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // These four values are read once per call and shared by every branch: rectangleShape and
        // baseModifier feed the modifiers, empty is the sentinel each cache check compares against
        // with ===, and unit is what every branch returns.
        val rectangleShape = d0_2.b
        val baseModifier = u1.o_2.b
        val empty = n_2.a
        val unit = b0_2.a
        when (kind) {
            0 -> { // player box with a status line
                val status = captured1 as z0_2<*>
                val state = captured2 as PlayerState
                val statusState = captured3 as w2<*>
                val c = p1 as s_2
                val changed = p2 as Int
                // The body runs only when c.U returns true; it receives bit 0 of changed and
                // whether the low two bits are other than 2. For example changed = 2 gives U(0,
                // false), changed = 3 gives U(1, true) and changed = 6 gives U(0, false). When U
                // returns false, c.X runs and nothing below is built.
                if (c.U(changed and 1, (changed and 3) != 2)) {
                    val backgroundModifier = l_2.g(j2_2.e(baseModifier, 1.0f), w_2.b, rectangleShape)
                    val rememberedSource = c.R()
                    // When c.R returns the sentinel, the value comes from v1.n_2.b(c); otherwise
                    // the returned object is used. Either way it is cast to k and handed to l_2.k.
                    val interactionSource = (if (rememberedSource === empty) v1.n_2.b(c) else rememberedSource) as k
                    // The StateLambda (variant 16 over status) is created and passed to c.n0 only
                    // when c.R returns the sentinel. No input is compared here, so later passes
                    // keep whatever c.R returns even if status is a different holder.
                    var toggleAction = c.R()
                    if (toggleAction === empty) {
                        toggleAction = StateLambda(status, 16)
                        c.n0(toggleAction)
                    }
                    // Click handling is layered on the full-size background modifier, and the
                    // result becomes this box's modifier through u1.a_2.c and setModifier.
                    val clickableModifier = l_2.k(backgroundModifier, interactionSource, null, false, null,
                        toggleAction as kotlin.jvm.functions.Function0<Unit>, 28)
                    // Each layout node in this class follows one order: policy, key hash, c.m()
                    // and the materialized modifier are computed first, then c.g0 opens the node,
                    // c.l(nodeFactory) runs when c.S is true and c.q0 otherwise, then the values
                    // go through their setters. Each c.g0 is paired with a later c.q(true); this
                    // box's closing call is the second of the two at the end of the branch.
                    val boxPolicy = p_2.d(u1.c_2.v, false)
                    // Long.hashCode folds the 64-bit c.T into an Int by XORing its upper and lower
                    // 32 bits; the result is applied with setKeyHash.
                    val keyHash = java.lang.Long.hashCode(c.T)
                    val locals = c.m()
                    val materialized = u1.a_2.c(c, clickableModifier)
                    val nodeFactory = u2.g_2.b
                    c.g0()
                    if (c.S) {
                        c.l(nodeFactory)
                    } else {
                        c.q0()
                    }
                    // The setter objects are kept in locals because the nested column below
                    // applies the same setters to its own values.
                    val setMeasurePolicy = u2.g_2.f_2
                    t_2.H(c, boxPolicy, setMeasurePolicy)
                    val setLocals = u2.g_2.e
                    t_2.H(c, locals, setLocals)
                    val setKeyHash = u2.g_2.g
                    t_2.y(c, keyHash, setKeyHash)
                    val applyKeyHash = u2.g_2.h
                    t_2.D(c, applyKeyHash)
                    val setModifier = u2.g_2.d
                    t_2.H(c, materialized, setModifier)
                    val playerModifier = j2_2.e(baseModifier, 1.0f)
                    // Same first-pass-only caching as toggleAction, here with StateLambda variant
                    // 17; the player view gets it together with a full-size modifier.
                    var playerAction = c.R()
                    if (playerAction === empty) {
                        playerAction = StateLambda(status, 17)
                        c.n0(playerAction)
                    }
                    PlayerViews.playerView(state, playerModifier, playerAction as kotlin.jvm.functions.Function0<Unit>, c, 432, 0)
                    val bottomCenter = u1.c_2.y
                    // The column is aligned with u1.c_2.y inside the box through u_2.a.a, then
                    // given one nonzero value, 48f, in the fourth of c0.c_2.E's four float slots.
                    val columnModifier = c0.c_2.E(u_2.a.a(baseModifier, bottomCenter), 0.0f, 0.0f, 0.0f, 48f, 7)
                    val centerHorizontally = u1.c_2.E
                    // The column goes through the same open, create-or-reuse and apply sequence as
                    // the box and is nested inside it, since the box is not closed yet.
                    val columnPolicy = y_2.a(c0.i_2.c, centerHorizontally, c, 48)
                    val columnKeyHash = java.lang.Long.hashCode(c.T)
                    val columnLocals = c.m()
                    val columnMaterialized = u1.a_2.c(c, columnModifier)
                    c.g0()
                    if (c.S) {
                        c.l(nodeFactory)
                    } else {
                        c.q0()
                    }
                    t_2.H(c, columnPolicy, setMeasurePolicy)
                    t_2.H(c, columnLocals, setLocals)
                    // v1.n_2.o receives the key hash together with both setters, taking the place
                    // of the separate t_2.y and t_2.D calls used for the box.
                    v1.n_2.o(columnKeyHash, c, setKeyHash, c, applyKeyHash)
                    t_2.H(c, columnMaterialized, setModifier)
                    // statusState.value must be a non-null String or the cast throws. The text is
                    // the literal prefix followed by that value, e.g. a value of Buffering shows
                    // Status: Buffering.
                    t8_2.b("Status: " + (statusState.value as String), null, w_2.c(0.7f, w_2.f), oc.a_2.H(12),
                        null, null, oc.a_2.H(1), null, null, 0L, 0, false, 0, 0, null, c, 12586368, 0, 130930)
                    // Two closes in order: the first ends the column, the second the enclosing
                    // box.
                    c.q(true)
                    c.q(true)
                } else {
                    c.X()
                }
                return unit
            }
            1 -> {
                // Passes all three captures, the s_2 from p1 and t_2.L(1) to CloseableUtils.close;
                // the captures must be a StartupViewModel and two no-argument callbacks.
                val vm = captured1 as StartupViewModel
                val settings = captured2 as kotlin.jvm.functions.Function0<Unit>
                val favorites = captured3 as kotlin.jvm.functions.Function0<Unit>
                val c = p1 as s_2
                CloseableUtils.close(vm, settings, favorites, c, t_2.L(1))
                return unit
            }
            2 -> {
                val server = captured1 as ServerSelection
                val onCastStart = captured2 as kotlin.jvm.functions.Function0<Unit>
                val onCastFailed = captured3 as kotlin.jvm.functions.Function0<Unit>
                val c = p1 as s_2
                // Same forwarding shape as branch 1, with t_2.L(385) as the last argument and the
                // order server, start callback, failure callback.
                CastSheet.serverRow(server, onCastStart, onCastFailed, c, t_2.L(385))
                return unit
            }
            3 -> { // scrolls by the difference to the previous animated value
                val previousValue = captured1 as v_2
                val scrollingLogic = captured2 as t2_2
                val scrollScope = captured3 as r2_2
                val value = p1 as Float
                // delta is the change since the last recorded value, passed through
                // scrollingLogic.d and then h. Ignoring those conversions, a recorded 10f and a
                // new value of 25f give 15f.
                val delta = scrollingLogic.h(scrollingLogic.d(value - previousValue.r))
                val logic = scrollScope.a
                // The amount that scrollScope's logic reports back, converted through g and d, is
                // what gets added to previousValue.r, not the requested delta. If 15f is asked for
                // and only 5f is taken, r becomes 15f, and a repeat call with 25f asks for the
                // remaining 10f.
                val consumed = scrollingLogic.d(scrollingLogic.g(logic.c(logic.k, delta, 1)))
                previousValue.r += consumed
                return unit
            }
            4 -> {
                val vm = captured1 as AnimeDetailsViewModel
                val content = captured2 as kotlin.jvm.functions.Function1<Any?, Unit>
                val onToggleDownloads = captured3 as kotlin.jvm.functions.Function0<Unit>
                val c = p1 as s_2
                // Forwards to DetailsComposables.appBar; content here is a one-argument function,
                // unlike branch 6, which passes a two-argument one.
                DetailsComposables.appBar(vm, content, onToggleDownloads, c, t_2.L(385))
                return unit
            }
            5 -> { // room password field with an optional error line
                // Casts follow the slot order set by the kind-5 constructor, so the room is read
                // from captured2 and the password holder from captured1.
                val room = captured2 as W2gRoomSummary
                val password = captured1 as z0_2<*>
                val passwordError = captured3 as z0_2<*>
                val c = p1 as s_2
                val changed = p2 as Int
                // Same c.U guard as branch 0; when it returns false, c.X runs and no column is
                // built.
                if (c.U(changed and 1, (changed and 3) != 2)) {
                    val columnPolicy = y_2.a(c0.i_2.c, u1.c_2.D, c, 0)
                    val keyHash = java.lang.Long.hashCode(c.T)
                    val locals = c.m()
                    val materialized = u1.a_2.c(c, baseModifier)
                    val nodeFactory = u2.g_2.b
                    c.g0()
                    if (c.S) {
                        c.l(nodeFactory)
                    } else {
                        c.q0()
                    }
                    t_2.H(c, columnPolicy, u2.g_2.f_2)
                    t_2.H(c, locals, u2.g_2.e)
                    t_2.y(c, keyHash, u2.g_2.g)
                    t_2.D(c, u2.g_2.h)
                    t_2.H(c, materialized, u2.g_2.d)
                    // The room name is the column's first child, colored with AppColors.highlight.
                    t8_2.b(room.roomName, null, AppColors.highlight(), oc.a_2.H(13), null, null, 0L, null, null, 0L, 2,
                        false, 1, 0, null, c, 3072, 3120, 120818)
                    c0.c_2.h(c, j2_2.i(baseModifier, 12f))
                    // password.value must hold a non-null String or this cast throws.
                    val value = password.value as String
                    val fieldModifier = j2_2.g(baseModifier, 1.0f)
                    // A new q_2 and v0_2 are created on every pass rather than cached.
                    val visualTransformation = q_2()
                    val keyboardOptions = v0_2(7, 0, 123)
                    val white = w_2.f
                    val firstAccent = AppColors.accent()
                    val gray = w_2.d
                    val secondAccent = AppColors.accent()
                    // AppColors.accent() is called three times, and the results fill three
                    // separate slots of w4_2.c alongside white and gray.
                    val colors = w4_2.c(white, white, 0L, 0L, 0L, AppColors.accent(), secondAccent, gray, 0L,
                        firstAccent, gray, 0L, 0L, 0L, 0L, c, 2122311420, 4095)
                    // RoomPasswordLambda (variant 6) captures both holders on the first pass only,
                    // since no input is compared before reuse; it is passed to d5_2.a as
                    // onValueChange.
                    var onValueChange = c.R()
                    if (onValueChange === empty) {
                        onValueChange = RoomPasswordLambda(password, passwordError, 6)
                        c.n0(onValueChange)
                    }
                    d5_2.a(value, onValueChange as kotlin.jvm.functions.Function1<Any?, Unit>, fieldModifier, false, false, null,
                        DetailsComposables.passwordLabel, null, null, null, null, false, visualTransformation,
                        keyboardOptions, null, true, 0, 0, null, colors, c, 1573296, 12779520, 0, 4014008)
                    // A null error skips the error line; a String adds a spacer and the text. Each
                    // path opens with c.d0 and its own constant and ends with c.q(false), so both
                    // keep the same open and close count.
                    val error = passwordError.value as String?
                    if (error == null) {
                        c.d0(-98534586)
                        c.q(false)
                    } else {
                        c.d0(-98534585)
                        c0.c_2.h(c, j2_2.i(baseModifier, 8f))
                        t8_2.b(error, null, w_2.g, oc.a_2.H(13), null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, c, 3456, 0, 131058)
                        c.q(false)
                    }
                    // Closes the column opened above.
                    c.q(true)
                } else {
                    c.X()
                }
                return unit
            }
            6 -> {
                val vm = captured1 as AnimeDetailsViewModel
                val content = captured2 as Function2<s_2, Int, Unit>
                val onToggleDownloads = captured3 as kotlin.jvm.functions.Function0<Unit>
                val c = p1 as s_2
                DetailsComposables.detailsColumn(vm, content, onToggleDownloads, c, t_2.L(1))
                return unit
            }
            7 -> { // reply row: "Show more replies" or "Hide replies"
                // Both callbacks take one argument: toggle backs the Show more replies path and
                // viewAll backs the Hide replies path.
                val uiModel = captured1 as CommentUiModel
                val toggle = captured2 as kotlin.jvm.functions.Function1<Any?, Unit>
                val viewAll = captured3 as kotlin.jvm.functions.Function1<Any?, Unit>
                val c = p1 as s_2
                val changed = p2 as Int
                if (c.U(changed and 1, (changed and 3) != 2)) {
                    // The row fills the width through j2_2.g with 1.0f and centers its children
                    // with u1.c_2.B.
                    val rowModifier = j2_2.g(baseModifier, 1.0f)
                    val centerVertically = u1.c_2.B
                    val rowPolicy = d2_2.a(c0.i_2.a, centerVertically, c, 48)
                    val keyHash = java.lang.Long.hashCode(c.T)
                    val locals = c.m()
                    val materialized = u1.a_2.c(c, rowModifier)
                    val nodeFactory = u2.g_2.b
                    c.g0()
                    if (c.S) {
                        c.l(nodeFactory)
                    } else {
                        c.q0()
                    }
                    val setMeasurePolicy = u2.g_2.f_2
                    t_2.H(c, rowPolicy, setMeasurePolicy)
                    val setLocals = u2.g_2.e
                    t_2.H(c, locals, setLocals)
                    val setKeyHash = u2.g_2.g
                    t_2.y(c, keyHash, setKeyHash)
                    val applyKeyHash = u2.g_2.h
                    t_2.D(c, applyKeyHash)
                    val setModifier = u2.g_2.d
                    t_2.H(c, materialized, setModifier)
                    // lineWidth is reused for the loading indicator's size below, so changing it
                    // resizes both.
                    val lineWidth = 10f
                    // The first child is a box sized through j2_2.s with lineWidth and j2_2.i with
                    // 1f, drawn with w_2.c(0.6f, AppColors.outline()) on the rectangle shape.
                    p_2.a(l_2.g(j2_2.i(j2_2.s(baseModifier, lineWidth), 1f), w_2.c(0.6f, AppColors.outline()),
                        rectangleShape), c, 0)
                    val spacing = 6f
                    c0.c_2.h(c, j2_2.s(baseModifier, spacing))
                    // showReplies picks between two clickable rows with the same layout: true
                    // gives the toggle-driven Show more replies row, false gives the
                    // viewAll-driven Hide replies row. Each path is wrapped in c.d0 with its own
                    // constant and closed with c.q(false).
                    if (uiModel.showReplies) {
                        c.d0(1356099587)
                        // Kotlin's Boolean or does not short-circuit, so both c.g(toggle) and
                        // c.i(uiModel) are called on every pass. The handler is rebuilt when
                        // either reports a change or when c.R returns the sentinel.
                        val inputsChanged = c.g(toggle) or c.i(uiModel)
                        var onClick = c.R()
                        if (inputsChanged || onClick === empty) {
                            onClick = CommentClickAction(toggle, uiModel, 8)
                            c.n0(onClick)
                        }
                        // The click modifier wraps only the inner row, so the line and spacer
                        // placed before it are outside the clickable area.
                        val clickableModifier = l_2.l(baseModifier, false, null, onClick as kotlin.jvm.functions.Function0<Unit>, 15)
                        val innerPolicy = d2_2.a(c0.i_2.h(spacing), centerVertically, c, 54)
                        val innerKeyHash = java.lang.Long.hashCode(c.T)
                        val innerLocals = c.m()
                        val innerMaterialized = u1.a_2.c(c, clickableModifier)
                        c.g0()
                        if (c.S) {
                            c.l(nodeFactory)
                        } else {
                            c.q0()
                        }
                        t_2.H(c, innerPolicy, setMeasurePolicy)
                        t_2.H(c, innerLocals, setLocals)
                        v1.n_2.o(innerKeyHash, c, setKeyHash, c, applyKeyHash)
                        t_2.H(c, innerMaterialized, setModifier)
                        // While loadingReplies is true, a progress indicator sized by lineWidth
                        // replaces the 14f icon; the label is shown in both cases.
                        if (uiModel.loadingReplies) {
                            c.d0(-1935047440)
                            val indicatorModifier = j2_2.o(baseModifier, lineWidth)
                            q5_2.b(1.5f, 0, 438, 24, w_2.f, 0L, c, indicatorModifier)
                            c.q(false)
                        } else {
                            c.d0(143400416)
                            val icon = z0.j_2.c()
                            val tint = AppColors.highlight()
                            e3_2.b(icon, null, j2_2.o(baseModifier, 14f), tint, c, 432, 0)
                            c.q(false)
                        }
                        t8_2.b("Show more replies", null, AppColors.highlight(), oc.a_2.H(11), j3.v_2.z, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, c, 199686, 0, 131026)
                        // c.q(true) closes the inner row and c.q(false) closes the c.d0 group
                        // opened for this path.
                        c.q(true)
                        c.q(false)
                    } else {
                        c.d0(1357641682)
                        // Same rebuild rule as the other path, keyed on viewAll instead of toggle
                        // and building CommentClickAction variant 9.
                        val inputsChanged = c.g(viewAll) or c.i(uiModel)
                        var onClick = c.R()
                        if (inputsChanged || onClick === empty) {
                            onClick = CommentClickAction(viewAll, uiModel, 9)
                            c.n0(onClick)
                        }
                        val clickableModifier = l_2.l(baseModifier, false, null, onClick as kotlin.jvm.functions.Function0<Unit>, 15)
                        val innerPolicy = d2_2.a(c0.i_2.h(spacing), centerVertically, c, 54)
                        val innerKeyHash = java.lang.Long.hashCode(c.T)
                        val innerLocals = c.m()
                        val innerMaterialized = u1.a_2.c(c, clickableModifier)
                        c.g0()
                        if (c.S) {
                            c.l(nodeFactory)
                        } else {
                            c.q0()
                        }
                        t_2.H(c, innerPolicy, setMeasurePolicy)
                        t_2.H(c, innerLocals, setLocals)
                        v1.n_2.o(innerKeyHash, c, setKeyHash, c, applyKeyHash)
                        t_2.H(c, innerMaterialized, setModifier)
                        // This path has no loading state; it always shows the z0.k.a icon at 13f.
                        val icon = z0.k.a()
                        val tint = AppColors.highlight()
                        e3_2.b(icon, null, j2_2.o(baseModifier, 13f), tint, c, 432, 0)
                        t8_2.b("Hide replies", null, AppColors.highlight(), oc.a_2.H(11), j3.v_2.z, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, c, 199686, 0, 131026)
                        c.q(true)
                        c.q(false)
                    }
                    // Closes the outer row.
                    c.q(true)
                } else {
                    c.X()
                }
                return unit
            }
            8 -> { // "View N replies" row
                val toggle = captured1 as kotlin.jvm.functions.Function1<Any?, Unit>
                // Unlike branch 7, toggle comes first, and the Comment supplies the reply count.
                val uiModel = captured2 as CommentUiModel
                val comment = captured3 as Comment
                val c = p1 as s_2
                val changed = p2 as Int
                if (c.U(changed and 1, (changed and 3) != 2)) {
                    // The whole row, line included, sits inside the clickable modifier built on
                    // this 20f-sized base, unlike branch 7, where only the inner row is clickable.
                    val rowHeight = j2_2.i(baseModifier, 20f)
                    // Same non-short-circuit check as branch 7; here the action is
                    // CommentClickAction variant 7 over toggle and uiModel.
                    val inputsChanged = c.g(toggle) or c.i(uiModel)
                    var onClick = c.R()
                    if (inputsChanged || onClick === empty) {
                        onClick = CommentClickAction(toggle, uiModel, 7)
                        c.n0(onClick)
                    }
                    val clickableModifier = l_2.l(rowHeight, false, null, onClick as kotlin.jvm.functions.Function0<Unit>, 15)
                    val centerVertically = u1.c_2.B
                    val rowPolicy = d2_2.a(c0.i_2.h(6f), centerVertically, c, 54)
                    val keyHash = java.lang.Long.hashCode(c.T)
                    val locals = c.m()
                    val materialized = u1.a_2.c(c, clickableModifier)
                    val nodeFactory = u2.g_2.b
                    c.g0()
                    if (c.S) {
                        c.l(nodeFactory)
                    } else {
                        c.q0()
                    }
                    t_2.H(c, rowPolicy, u2.g_2.f_2)
                    t_2.H(c, locals, u2.g_2.e)
                    t_2.y(c, keyHash, u2.g_2.g)
                    t_2.D(c, u2.g_2.h)
                    t_2.H(c, materialized, u2.g_2.d)
                    val lineWidth = 10f
                    p_2.a(l_2.g(j2_2.i(j2_2.s(baseModifier, lineWidth), 1f), w_2.c(0.6f, AppColors.outline()),
                        rectangleShape), c, 0)
                    // The loading state mirrors branch 7: an indicator sized by lineWidth or the
                    // 14f icon, each in its own c.d0 group.
                    if (uiModel.loadingReplies) {
                        c.d0(1009388865)
                        val indicatorModifier = j2_2.o(baseModifier, lineWidth)
                        q5_2.b(1.5f, 0, 438, 24, w_2.f, 0L, c, indicatorModifier)
                        c.q(false)
                    } else {
                        c.d0(1226532799)
                        val icon = z0.j_2.c()
                        val tint = AppColors.highlight()
                        e3_2.b(icon, null, j2_2.o(baseModifier, 14f), tint, c, 432, 0)
                        c.q(false)
                    }
                    // A count of exactly 1 gives View 1 reply; any other value, including 0, uses
                    // the plural form, e.g. 5 gives View 5 replies.
                    val n = comment.reply_count
                    t8_2.b("View " + (if (n == 1) "1 reply" else "$n replies"), null, AppColors.highlight(),
                        oc.a_2.H(11), j3.v_2.z, null, 0L, null, null, 0L, 0, false, 0, 0, null, c, 199680, 0, 131026)
                    c.q(true)
                } else {
                    c.X()
                }
                return unit
            }
            9 -> {
                val title = captured1 as String
                val onClick = captured2 as kotlin.jvm.functions.Function0<Unit>
                val onSecondary = captured3 as kotlin.jvm.functions.Function0<Unit>
                val c = p1 as s_2
                // Forwards the title and both callbacks to WatchControls.row with t_2.L(55).
                WatchControls.row(title, onClick, onSecondary, c, t_2.L(55))
                return unit
            }
            10 -> { // watch controls overlay
                // Slots follow the kind-10 constructor: state in captured1, playerState in
                // captured2, watchViewModel in captured3.
                val state = captured1 as WatchUiState
                val watchViewModel = captured3 as WatchViewModel
                val playerState = captured2 as PlayerState
                val c = p1 as s_2
                val changed = p2 as Int
                if (c.U(changed and 1, (changed and 3) != 2)) {
                    // When pendingSelection is set, zj.u_2.r is passed to WatchControls.content in
                    // place of state.items; hasSelection also keys the episode action below.
                    val hasSelection = state.pendingSelection != null
                    val items = if (hasSelection) zj.u_2.r else state.items
                    val boxModifier = u1.a_2.d(j2_2.e(baseModifier, 1.0f), 50.0f)
                    val boxPolicy = p_2.d(u1.c_2.r, false)
                    val keyHash = java.lang.Long.hashCode(c.T)
                    val locals = c.m()
                    val materialized = u1.a_2.c(c, boxModifier)
                    val nodeFactory = u2.g_2.b
                    c.g0()
                    if (c.S) {
                        c.l(nodeFactory)
                    } else {
                        c.q0()
                    }
                    t_2.H(c, boxPolicy, u2.g_2.f_2)
                    t_2.H(c, locals, u2.g_2.e)
                    t_2.y(c, keyHash, u2.g_2.g)
                    t_2.D(c, u2.g_2.h)
                    t_2.H(c, materialized, u2.g_2.d)
                    // Every callback below follows one cache rule: it is rebuilt when c.R returns
                    // the sentinel or when any input it captures reports a change. watchViewModel
                    // and state are checked with c.i, playerState with c.g and hasSelection with
                    // c.h, so each check list should stay matched to what its callback captures.
                    val callbackChanged = c.i(watchViewModel)
                    var cachedCallback = c.R()
                    if (callbackChanged || cachedCallback === empty) {
                        cachedCallback = WatchViewModelCallback(watchViewModel, 0)
                        c.n0(cachedCallback)
                    }
                    val viewModelCallback = cachedCallback as kotlin.jvm.functions.Function0<Unit>
                    val commandChanged = c.i(watchViewModel) or c.g(playerState)
                    var cachedCommand = c.R()
                    if (commandChanged || cachedCommand === empty) {
                        // w.r_2 variant 16 captures both watchViewModel and playerState, which is
                        // why both are checked for it.
                        cachedCommand = w.r_2(16, watchViewModel, playerState)
                        c.n0(cachedCommand)
                    }
                    val playerCommand = cachedCommand as kotlin.jvm.functions.Function1<Any?, Unit>
                    val stateActionChanged = c.i(state) or c.i(watchViewModel)
                    var cachedStateAction = c.R()
                    if (stateActionChanged || cachedStateAction === empty) {
                        cachedStateAction = WatchStateAction(state, watchViewModel, 0)
                        c.n0(cachedStateAction)
                    }
                    val stateAction = cachedStateAction as kotlin.jvm.functions.Function1<Any?, Unit>
                    // The episode action captures all four inputs, so all four checks feed its
                    // rebuild decision, and with or every check runs on each pass.
                    val episodeActionChanged = c.h(hasSelection) or c.i(state) or c.i(watchViewModel) or
                        c.g(playerState)
                    var cachedEpisodeAction = c.R()
                    if (episodeActionChanged || cachedEpisodeAction === empty) {
                        cachedEpisodeAction = EpisodeSelectAction(hasSelection, state, watchViewModel, playerState)
                        c.n0(cachedEpisodeAction)
                    }
                    val episodeAction = cachedEpisodeAction as kotlin.jvm.functions.Function1<Any?, Unit>
                    val vmAction5Changed = c.i(watchViewModel)
                    var cachedVmAction5 = c.R()
                    if (vmAction5Changed || cachedVmAction5 === empty) {
                        cachedVmAction5 = WatchViewModelAction(watchViewModel, 5)
                        c.n0(cachedVmAction5)
                    }
                    val vmAction5 = cachedVmAction5 as kotlin.jvm.functions.Function1<Any?, Unit>
                    val playerAction5Changed = c.g(playerState)
                    var cachedPlayerAction5 = c.R()
                    if (playerAction5Changed || cachedPlayerAction5 === empty) {
                        cachedPlayerAction5 = PlayerStateAction(playerState, 5)
                        c.n0(cachedPlayerAction5)
                    }
                    val playerAction5 = cachedPlayerAction5 as kotlin.jvm.functions.Function0<Unit>
                    // tracks, selectedTrack and the two state values are read on every pass and
                    // passed straight through, with no caching.
                    val tracks = playerState.tracks()
                    val selectedTrack = playerState.selectedTrack()
                    val playerCallback1Changed = c.g(playerState)
                    var cachedPlayerCallback1 = c.R()
                    if (playerCallback1Changed || cachedPlayerCallback1 === empty) {
                        cachedPlayerCallback1 = PlayerStateCallback(playerState, 1)
                        c.n0(cachedPlayerCallback1)
                    }
                    val playerCallback1 = cachedPlayerCallback1 as kotlin.jvm.functions.Function1<Any?, Unit>
                    // trackOptionsState.value must be a List, while selectedTrackOptionState.value
                    // may be null.
                    val trackOptions = playerState.trackOptionsState.value as List<*>
                    val selectedTrackOption = playerState.selectedTrackOptionState.value as Int?
                    val playerCallback2Changed = c.g(playerState)
                    var cachedPlayerCallback2 = c.R()
                    if (playerCallback2Changed || cachedPlayerCallback2 === empty) {
                        cachedPlayerCallback2 = PlayerStateCallback(playerState, 2)
                        c.n0(cachedPlayerCallback2)
                    }
                    val playerCallback2 = cachedPlayerCallback2 as kotlin.jvm.functions.Function1<Any?, Unit>
                    val vmAction6Changed = c.i(watchViewModel)
                    var cachedVmAction6 = c.R()
                    if (vmAction6Changed || cachedVmAction6 === empty) {
                        cachedVmAction6 = WatchViewModelAction(watchViewModel, 6)
                        c.n0(cachedVmAction6)
                    }
                    val vmAction6 = cachedVmAction6 as kotlin.jvm.functions.Function1<Any?, Unit>
                    val vmAction7Changed = c.i(watchViewModel)
                    var cachedVmAction7 = c.R()
                    if (vmAction7Changed || cachedVmAction7 === empty) {
                        cachedVmAction7 = WatchViewModelAction(watchViewModel, 7)
                        c.n0(cachedVmAction7)
                    }
                    val vmAction7 = cachedVmAction7 as kotlin.jvm.functions.Function1<Any?, Unit>
                    val vmAction0Changed = c.i(watchViewModel)
                    var cachedVmAction0 = c.R()
                    if (vmAction0Changed || cachedVmAction0 === empty) {
                        cachedVmAction0 = WatchViewModelAction(watchViewModel, 0)
                        c.n0(cachedVmAction0)
                    }
                    val vmAction0 = cachedVmAction0 as kotlin.jvm.functions.Function1<Any?, Unit>
                    val vmAction1Changed = c.i(watchViewModel)
                    var cachedVmAction1 = c.R()
                    if (vmAction1Changed || cachedVmAction1 === empty) {
                        cachedVmAction1 = WatchViewModelAction(watchViewModel, 1)
                        c.n0(cachedVmAction1)
                    }
                    val vmAction1 = cachedVmAction1 as kotlin.jvm.functions.Function1<Any?, Unit>
                    val vmAction2Changed = c.i(watchViewModel)
                    var cachedVmAction2 = c.R()
                    if (vmAction2Changed || cachedVmAction2 === empty) {
                        cachedVmAction2 = WatchViewModelAction(watchViewModel, 2)
                        c.n0(cachedVmAction2)
                    }
                    val vmAction2 = cachedVmAction2 as kotlin.jvm.functions.Function1<Any?, Unit>
                    val vmAction3Changed = c.i(watchViewModel)
                    var cachedVmAction3 = c.R()
                    if (vmAction3Changed || cachedVmAction3 === empty) {
                        cachedVmAction3 = WatchViewModelAction(watchViewModel, 3)
                        c.n0(cachedVmAction3)
                    }
                    val vmAction3 = cachedVmAction3 as kotlin.jvm.functions.Function1<Any?, Unit>
                    val vmAction4Changed = c.i(watchViewModel)
                    var cachedVmAction4 = c.R()
                    if (vmAction4Changed || cachedVmAction4 === empty) {
                        cachedVmAction4 = WatchViewModelAction(watchViewModel, 4)
                        c.n0(cachedVmAction4)
                    }
                    val vmAction4 = cachedVmAction4 as kotlin.jvm.functions.Function1<Any?, Unit>
                    val enhancementsChanged = c.i(watchViewModel)
                    var cachedEnhancements = c.R()
                    if (enhancementsChanged || cachedEnhancements === empty) {
                        // vl.p_2 receives watchViewModel, its class, the method name and that
                        // method's JVM signature string; the result is cast through uk.g_2 to a
                        // one-argument function. The utilities, sleep timer and
                        // sleep-after-episode setters are built the same way, each with its own
                        // trailing int.
                        cachedEnhancements = vl.p_2(1, watchViewModel, WatchViewModel::class.java,
                            "setSessionPlayerEnhancements",
                            "setSessionPlayerEnhancements(Lcom/example/belvirel/player/PlayerEnhancementSettings;)V",
                            0, 18)
                        c.n0(cachedEnhancements)
                    }
                    val enhancementsSetter = cachedEnhancements as uk.g_2<*> as kotlin.jvm.functions.Function1<Any?, Unit>
                    val utilitiesChanged = c.i(watchViewModel)
                    var cachedUtilities = c.R()
                    if (utilitiesChanged || cachedUtilities === empty) {
                        cachedUtilities = vl.p_2(1, watchViewModel, WatchViewModel::class.java,
                            "setSessionPlayerUtilities",
                            "setSessionPlayerUtilities(Lcom/example/belvirel/player/PlayerUtilitySettings;)V",
                            0, 19)
                        c.n0(cachedUtilities)
                    }
                    val utilitiesSetter = cachedUtilities as uk.g_2<*> as kotlin.jvm.functions.Function1<Any?, Unit>
                    val playerAction4Changed = c.g(playerState)
                    var cachedPlayerAction4 = c.R()
                    if (playerAction4Changed || cachedPlayerAction4 === empty) {
                        cachedPlayerAction4 = PlayerStateAction(playerState, 4)
                        c.n0(cachedPlayerAction4)
                    }
                    val playerAction4 = cachedPlayerAction4 as kotlin.jvm.functions.Function0<Unit>
                    val sleepTimerChanged = c.i(watchViewModel)
                    var cachedSleepTimer = c.R()
                    if (sleepTimerChanged || cachedSleepTimer === empty) {
                        // The signature string names a boxed java.lang.Integer parameter, so this
                        // setter is declared to take a nullable integer.
                        cachedSleepTimer = vl.p_2(1, watchViewModel, WatchViewModel::class.java, "setSleepTimer",
                            "setSleepTimer(Ljava/lang/Integer;)V", 0, 20)
                        c.n0(cachedSleepTimer)
                    }
                    val sleepTimerSetter = cachedSleepTimer as uk.g_2<*> as kotlin.jvm.functions.Function1<Any?, Unit>
                    val sleepAfterEpisodeChanged = c.i(watchViewModel)
                    var cachedSleepAfterEpisode = c.R()
                    if (sleepAfterEpisodeChanged || cachedSleepAfterEpisode === empty) {
                        // This signature names a boolean (Z) parameter.
                        cachedSleepAfterEpisode = vl.p_2(1, watchViewModel, WatchViewModel::class.java,
                            "setSleepAfterEpisode", "setSleepAfterEpisode(Z)V", 0, 21)
                        c.n0(cachedSleepAfterEpisode)
                    }
                    // Most of these arguments share the type Function1<Any?, Unit>, so swapping two of
                    // them still compiles. Keep this order matched to WatchControls.content's
                    // parameters.
                    WatchControls.content(state, items, viewModelCallback, playerCommand, stateAction,
                        episodeAction, vmAction5, playerAction5, tracks, selectedTrack, playerCallback1,
                        trackOptions, selectedTrackOption, playerCallback2, vmAction6, vmAction7, vmAction0,
                        vmAction1, vmAction2, vmAction3, vmAction4, enhancementsSetter, utilitiesSetter,
                        playerAction4, sleepTimerSetter,
                        cachedSleepAfterEpisode as uk.g_2<*> as kotlin.jvm.functions.Function1<Any?, Unit>, c, 0, 0, 0)
                    // Closes the box opened at the start of this branch.
                    c.q(true)
                } else {
                    c.X()
                }
                return unit
            }
            else -> {
                // Any kind other than 0 through 10 lands here, so an out-of-range kind throws at
                // the first cast unless its captures are a WatchUiState, a WatchViewModel and a
                // String, in that order.
                val state = captured1 as WatchUiState
                val watchViewModel = captured2 as WatchViewModel
                val label = captured3 as String
                val c = p1 as s_2
                // Forwards to EpisodeListBar.show with t_2.L(1); p2 is not read.
                EpisodeListBar.show(state, watchViewModel, label, c, t_2.L(1))
                return unit
            }
        }
    }
}
