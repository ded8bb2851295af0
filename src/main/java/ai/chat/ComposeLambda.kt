/*
 * Implements one three-argument function object whose behaviour is picked by caseIdx, with payload
 * holding the one captured value a case needs, cast to that case's type on entry. Most cases are
 * composable bodies: they take a scope, a g1.s_2 composer and an Int of flag bits, and either emit
 * UI or call X when the flag test fails. The other cases are plain callbacks: playback and
 * navigation calls, a selection update that returns a Boolean, a measure step, and completion
 * handlers for a mutex and a semaphore. Case 4 builds a case 5 instance around a shared q1_2
 * object, so those two cases act as a pair.
 */
package ai.chat

import app.chat.h1_2
import app.graphics.d0_2
import app.ui.layout.d2_2
import app.ui.layout.g2_2
import app.ui.layout.j2_2
import app.ui.layout.o1_2
import app.ui.layout.w0_2
import app.compose.e3_2
import app.compose.q5_2
import app.compose.s5_2
import app.compose.t8_2
import app.extensions.q2
import com.gallavex.belvirel.data.models.AnimeItem
import com.gallavex.belvirel.data.models.Announcement
import com.gallavex.belvirel.data.models.BffAnimeGuessChoice
import com.gallavex.belvirel.data.models.ChatAction
import f3.f0_2
import app.snapshot.w2
import app.snapshot.z0_2
import kotlin.coroutines.CoroutineContext
import app.anime.ui2.m0_2
import app.anime.ui2.q1_2
import s2.r0_2
import app.settings.y1_2
import reflect.g0_2
import v2.j1_2
import w0.s0_2
import yj.b0_2
import g1.R
import g1.S
import g1.T
import g1.U
import g1.X
import g1.c
import g1.d
import g1.d0
import g1.e
import g1.f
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
import ok.a
import ok.t

// Several lambda bodies share this class; caseIdx selects which one runs.
class ComposeLambda(@JvmField val caseIdx: Int, @JvmField val payload: Any) : kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds a case 16 instance with the mutex as payload, so invoke later sends the callback to
     * releaseMutex; the owner argument is not stored.
     */
    constructor(mutex: xn.c_2, owner: xn.b_2) : this(16, mutex)

    /**
     * Casts each argument to the type the completion callback is declared with, so a caller
     * passing the wrong type fails with ClassCastException before any state is changed. The
     * mutex's h_2 field is set to null before g(null) runs, and that order is kept.
     */
    private fun releaseMutex(cause: Any?, value: Any?, context: Any?): Any {
        val mutex = payload as xn.c_2
        cause as Throwable?
        value as b0_2?
        context as CoroutineContext?
        xn.c_2.h_2.set(mutex, null)
        mutex.g(null)
        return b0_2.a
    }

    /**
     * Four shared values are read once before the dispatch: the default shape, the empty-slot
     * marker that the caching checks compare against, the base modifier that most layouts build
     * on, and the Unit value that most cases return. A caseIdx above 17 falls to the else branch,
     * which expects an AnimeItem payload.
     */
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any {
        val defaultShape = d0_2.b
        val emptySlot = g1.n_2.a
        val baseModifier = u1.o_2.b
        val unit = b0_2.a
        return when (caseIdx) {
            0 -> {
                val playerRoute = payload as p_2
                val itemScope = p0 as e0.b_2
                val composer = p1 as g1.s_2
                val bits = p2 as Int
                // The skip test used by most composable cases passes bits and 1 together with
                // whether bits and 0x11 differs from 16. For bits 16 the masked value is 16, so
                // the second argument is false; for bits 17 it is 17, so it is true.
                if (composer.U(bits and 1, (bits and 0x11) != 16)) {
                    val changed = composer.i(playerRoute)
                    // The click lambda is cached: it is rebuilt with h1_2(26, playerRoute) and
                    // stored through n0 only when i reports a change for the route or the stored
                    // value is still the empty marker. Otherwise the lambda from the previous pass
                    // is reused.
                    var onClick = composer.R()
                    if (changed || onClick === emptySlot) {
                        onClick = h1_2(26, playerRoute)
                        composer.n0(onClick)
                    }
                    m_2.g(onClick as ok.k, composer, 0)
                } else {
                    composer.X()
                }
                unit
            }
            1 -> {
                val ann = payload as Announcement
                val scope = p0 as g2_2
                val composer = p1 as g1.s_2
                val bits = p2 as Int
                if (composer.U(bits and 1, (bits and 0x11) != 16)) {
                    val icon = g0_2.u()
                    // The tint depends only on ann.upvoted, so an upvoted announcement uses the
                    // fixed color and any other uses the theme value from ch.a_2.j(). The count is
                    // shown with toString, so zero appears as "0".
                    val tint = if (ann.upvoted) d0_2.d(4294924925L) else ch.a_2.j()
                    e3_2.b(icon, null, j2_2.o(baseModifier, 18f), tint, composer, 432, 0)
                    c0.c_2.h(composer, j2_2.s(baseModifier, 6f))
                    t8_2.b(
                        ann.upvoteCount.toString(), null, ch.a_2.h(), 0L, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131066,
                    )
                } else {
                    composer.X()
                }
                unit
            }
            2 -> {
                val ui = payload as jg.a_2
                val scope = p0 as g2_2
                val composer = p1 as g1.s_2
                val bits = p2 as Int
                if (composer.U(bits and 1, (bits and 0x11) != 16)) {
                    e3_2.b(z0.f.c(), null, j2_2.o(baseModifier, 18f), 0L, composer, 432, 8)
                    c0.c_2.h(composer, j2_2.s(baseModifier, 6f))
                    t8_2.b(
                        if (ui.j) "Uploading…" else "Upload image", null, 0L, 0L, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, composer, 0, 0, 131070,
                    )
                } else {
                    composer.X()
                }
                unit
            }
            3 -> {
                val ui = payload as kg.j_2
                val scope = p0 as g2_2
                val composer = p1 as g1.s_2
                val bits = p2 as Int
                if (composer.U(bits and 1, (bits and 0x11) != 16)) {
                    // While ui.h is true a 24-unit spinner is shown in place of the label. Each
                    // branch opens with d0 under its own constant key and closes with q(false), so
                    // the two branches stay apart between passes.
                    if (ui.h) {
                        composer.d0(-410711848)
                        val spinnerModifier = j2_2.o(baseModifier, 24f)
                        q5_2.b(2f, 0, 390, 24, ch.a_2.e(), 0L, composer, spinnerModifier)
                        composer.q(false)
                    } else {
                        composer.d0(-410564939)
                        // The button label follows the ordinal of ui.a: 0 gives "Sign in" and 4
                        // gives "Verify". Any ordinal above 4 throws a3.e_2, so a new enum entry
                        // needs a new label here.
                        val tabLabel = when (ui.a.ordinal) {
                            0 -> "Sign in"
                            1 -> "Create account"
                            2 -> "Send Reset Code"
                            3 -> "Reset Password"
                            4 -> "Verify"
                            else -> throw a3.e_2(false)
                        }
                        t8_2.b(
                            tabLabel, null, 0L, oc.a_2.H(15), j3.v_2.v, null, oc.a_2.G(0.5), null, null, 0L, 0, false,
                            0, 0, null, composer, 12782592, 0, 130902,
                        )
                        composer.q(false)
                    }
                } else {
                    composer.X()
                }
                unit
            }
            4 -> {
                val textStyle = payload as f3.o0_2
                val modifier = p0 as u1.r_2
                val composer = p1 as g1.s_2
                p2 as Int
                // Case 4 resolves a text style into a size object and returns a modifier. It works
                // in three cached steps: resolve the style for the current layout direction,
                // resolve a typeface from the font resolver, and keep one q1_2 object up to date.
                // The d0 here is closed by q(false) just before the result is returned.
                composer.d0(1582736677)
                val density = composer.k(j1_2.h) as r3.c_2
                val fontResolver = composer.k(j1_2.k) as j3.i_2
                val layoutDirection = composer.k(j1_2.n) as r3.m_2
                // The resolved style is recomputed only when textStyle or the layout direction
                // ordinal reports a change, or on the first pass, when the slot holds the empty
                // marker.
                val styleChanged = composer.g(textStyle) or composer.e(layoutDirection.ordinal)
                var resolvedSlot = composer.R()
                if (styleChanged || resolvedSlot === emptySlot) {
                    resolvedSlot = f0_2.h(textStyle, layoutDirection)
                    composer.n0(resolvedSlot)
                }
                val resolvedStyle = resolvedSlot as f3.o0_2
                val fontChanged = composer.g(fontResolver) or composer.g(resolvedStyle)
                var typefaceSlot = composer.R()
                // The typeface lookup reruns when the font resolver or the resolved style changes.
                // Values the span style leaves null get fallbacks: weight j3.v_2.x, style 0 and
                // synthesis 65535.
                if (fontChanged || typefaceSlot === emptySlot) {
                    val spanStyle = resolvedStyle.a
                    val fontFamily = spanStyle.f
                    val weight = spanStyle.c ?: j3.v_2.x
                    val fontStyle = spanStyle.d
                    val styleValue = fontStyle?.a ?: 0
                    val synthesis = spanStyle.e
                    val synthesisValue = synthesis?.a ?: 65535
                    typefaceSlot = (fontResolver as j3.k).b(fontFamily, weight, styleValue, synthesisValue)
                    composer.n0(typefaceSlot)
                }
                val typeface = typefaceSlot as w2<*>
                var sizerSlot = composer.R()
                // The q1_2 object is created only once, on the first pass, and is then kept. Its d
                // field starts as the unresolved textStyle and f is computed from that style.
                if (sizerSlot === emptySlot) {
                    val initialTypeface = typeface.value
                    val newSizer = q1_2()
                    sizerSlot = newSizer
                    newSizer.a = layoutDirection
                    newSizer.b = density
                    newSizer.c = fontResolver
                    newSizer.d = textStyle
                    newSizer.e = initialTypeface
                    newSizer.f = l0.h1_2.b(textStyle, density, fontResolver)
                    composer.n0(sizerSlot)
                }
                val sizer = sizerSlot as q1_2
                val currentTypeface = typeface.value
                // On every pass the five stored inputs are compared with the current ones. If any
                // differs, all five are overwritten in place and f is recomputed from the resolved
                // style, so the object keeps its identity while its contents follow the inputs.
                if (layoutDirection != sizer.a || density != sizer.b || fontResolver != sizer.c ||
                    resolvedStyle != sizer.d || currentTypeface != sizer.e
                ) {
                    sizer.a = layoutDirection
                    sizer.b = density
                    sizer.c = fontResolver
                    sizer.d = resolvedStyle
                    sizer.e = currentTypeface
                    sizer.f = l0.h1_2.b(resolvedStyle, density, fontResolver)
                }
                // The case 5 measure lambda is rebuilt only when i reports a change for the sizer
                // or the slot is empty. Because it holds the same sizer instance, it reads the
                // latest f from that object when it measures.
                val sizerChanged = composer.i(sizer)
                var measureSlot = composer.R()
                if (sizerChanged || measureSlot === emptySlot) {
                    measureSlot = ComposeLambda(5, sizer)
                    composer.n0(measureSlot)
                }
                // The measure lambda is attached to baseModifier, not to the modifier received in
                // p0.
                val result = s2.y_2.k(baseModifier, measureSlot as ok.n_2)
                composer.q(false)
                result
            }
            5 -> {
                val sizer = payload as q1_2
                val measureScope = p0 as r0_2
                val measurable = p1 as s2.o0_2
                val constraints = p2 as r3.a_2
                // sizer.f packs two Ints into one Long: the high 32 bits feed the first bound and
                // the low 32 bits feed the second. For f = (100L shl 32) or 40 these are 100 and
                // 40. Each value is passed to yb.d_2.h together with the range taken from the
                // incoming constraints, and the results build new constraints for measuring.
                val minSize = sizer.f
                val packed = constraints.a
                val minWidth = r3.a_2.j(packed)
                val packedAgain = constraints.a
                val placeable = measurable.H(
                    r3.a_2.a(
                        packed,
                        yb.d_2.h((minSize shr 32).toInt(), minWidth, r3.a_2.h(packedAgain)),
                        0,
                        yb.d_2.h((minSize and 0xffffffffL).toInt(), r3.a_2.i(packedAgain), r3.a_2.g(packedAgain)),
                        0,
                        10,
                    )
                )
                // The layout reports exactly the measured placeable's width and height, and a9.a_2
                // places the child.
                val width = placeable.r_3
                val height = placeable.s
                val placement = a9.a_2(placeable, 8)
                measureScope.S(width, height, zj.v_2.r, placement)
            }
            6 -> {
                val action = payload as ChatAction
                val scope = p0 as g2_2
                val composer = p1 as g1.s_2
                val bits = p2 as Int
                if (composer.U(bits and 1, (bits and 0x11) != 16)) {
                    // The action label is drawn at size 12, with the literal 1 in the
                    // maxLines-style position of the parameter list.
                    t8_2.b(
                        action.label, null, 0L, oc.a_2.H(12), null, null, 0L, null, null, 0L, 0, false, 1,
                        0, null, composer, 3072, 3072, 122870,
                    )
                } else {
                    composer.X()
                }
                unit
            }
            7 -> {
                val choice = payload as BffAnimeGuessChoice
                val scope = p0 as g2_2
                val composer = p1 as g1.s_2
                val bits = p2 as Int
                if (composer.U(bits and 1, (bits and 0x11) != 16)) {
                    // The choice title uses the fixed color b2.w_2.f, with the two literals 2 and
                    // 1 in the same positions that case 6 uses for its own limits.
                    t8_2.b(
                        choice.title, null, b2.w_2.f, 0L, null, null, 0L, null, null, 0L, 2, false, 1, 0,
                        null, composer, 384, 3120, 120826,
                    )
                } else {
                    composer.X()
                }
                unit
            }
            8 -> {
                // Case 8 is not composable: it forwards item.activeSlug, the language and the
                // episode number to onPlay.t, with null for the last two arguments, and returns
                // Unit.
                val onPlay = payload as ok.p_2
                val item = p0 as AnimeItem
                val lang = p1 as String
                val episode = p2 as Int
                onPlay.t(item.activeSlug, lang, episode, null, null)
                unit
            }
            9 -> {
                val viewModel = payload as pg.h
                val itemScope = p0 as f0.k
                val composer = p1 as g1.s_2
                val bits = p2 as Int
                if (composer.U(bits and 1, (bits and 0x11) != 16)) {
                    // Builds a full-width box padded by 24 units and, inside it, a centered
                    // column. Each layout node is opened with g0, then created through l with the
                    // node factory on the first pass or reused through q0 afterwards, and then
                    // given its policy, locals, hash and modifier through the u2.g_2 setters.
                    val boxModifier = c0.c_2.A(j2_2.g(baseModifier, 1.0f), 24f)
                    val boxPolicy = c0.p_2.d(u1.c_2.v, false)
                    val boxHash = composer.T.hashCode()
                    val boxLocals = composer.m()
                    val boxMaterialized = u1.a_2.c(composer, boxModifier)
                    val nodeFactory = u2.g_2.b
                    composer.g0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    val setPolicy = u2.g_2.f_2
                    g1.t_2.H(composer, boxPolicy, setPolicy)
                    val setLocals = u2.g_2.e
                    g1.t_2.H(composer, boxLocals, setLocals)
                    val setHash = u2.g_2.g
                    g1.t_2.y(composer, boxHash, setHash)
                    val applyHash = u2.g_2.h
                    g1.t_2.D(composer, applyHash)
                    val setModifier = u2.g_2.d
                    g1.t_2.H(composer, boxMaterialized, setModifier)
                    val centered = u1.c_2.E
                    val columnPolicy = c0.y_2.a(c0.i_2.c, centered, composer, 48)
                    val columnHash = composer.T.hashCode()
                    val columnLocals = composer.m()
                    val columnMaterialized = u1.a_2.c(composer, baseModifier)
                    composer.g0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    g1.t_2.H(composer, columnPolicy, setPolicy)
                    g1.t_2.H(composer, columnLocals, setLocals)
                    // The column applies its hash through v1.n_2.o instead of the separate y and D
                    // calls used for the box; both sequences receive the same setHash and
                    // applyHash setters.
                    v1.n_2.o(columnHash, composer, setHash, composer, applyHash)
                    g1.t_2.H(composer, columnMaterialized, setModifier)
                    t8_2.b(
                        "No episodes to show.", null, b2.w_2.c(0.7f, b2.w_2.f), oc.a_2.H(14), null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, composer, 3462, 0, 131058,
                    )
                    c0.c_2.h(composer, j2_2.i(baseModifier, 12f))
                    // The retry callback is cached against viewModel in the same way as case 0,
                    // and is rebuilt with pg.c_2(viewModel, 2) only when the view model changes.
                    val changed = composer.i(viewModel)
                    var retrySlot = composer.R()
                    if (changed || retrySlot === emptySlot) {
                        retrySlot = pg.c_2(viewModel, 2)
                        composer.n0(retrySlot)
                    }
                    val onRetry = retrySlot as ok.a_2
                    s5_2.b(
                        onRetry, null, false, null, c1.g0_2.a(ch.a_2.a(), 0L, 0L, 0L, composer, 14), null, null, null,
                        pg.a_2.e, composer, 805306368, 494,
                    )
                    // The two q(true) calls close the column and then the box, in the reverse
                    // order of the two g0 calls above; adding or removing a layout level means
                    // adding or removing one of these.
                    composer.q(true)
                    composer.q(true)
                } else {
                    composer.X()
                }
                unit
            }
            10 -> {
                val viewModel = payload as sg.j_2
                val itemScope = p0 as f0.k
                val composer = p1 as g1.s_2
                val bits = p2 as Int
                if (composer.U(bits and 1, (bits and 0x11) != 16)) {
                    // Same empty-state layout as case 9, with the message "Nothing to show yet.",
                    // a retry lambda built from qg.b_2(viewModel, 1) and the qg.a_2.d button
                    // content.
                    val boxModifier = c0.c_2.A(j2_2.g(baseModifier, 1.0f), 24f)
                    val boxPolicy = c0.p_2.d(u1.c_2.v, false)
                    val boxHash = composer.T.hashCode()
                    val boxLocals = composer.m()
                    val boxMaterialized = u1.a_2.c(composer, boxModifier)
                    val nodeFactory = u2.g_2.b
                    composer.g0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    val setPolicy = u2.g_2.f_2
                    g1.t_2.H(composer, boxPolicy, setPolicy)
                    val setLocals = u2.g_2.e
                    g1.t_2.H(composer, boxLocals, setLocals)
                    val setHash = u2.g_2.g
                    g1.t_2.y(composer, boxHash, setHash)
                    val applyHash = u2.g_2.h
                    g1.t_2.D(composer, applyHash)
                    val setModifier = u2.g_2.d
                    g1.t_2.H(composer, boxMaterialized, setModifier)
                    val centered = u1.c_2.E
                    val columnPolicy = c0.y_2.a(c0.i_2.c, centered, composer, 48)
                    val columnHash = composer.T.hashCode()
                    val columnLocals = composer.m()
                    val columnMaterialized = u1.a_2.c(composer, baseModifier)
                    composer.g0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    g1.t_2.H(composer, columnPolicy, setPolicy)
                    g1.t_2.H(composer, columnLocals, setLocals)
                    v1.n_2.o(columnHash, composer, setHash, composer, applyHash)
                    g1.t_2.H(composer, columnMaterialized, setModifier)
                    t8_2.b(
                        "Nothing to show yet.", null, b2.w_2.c(0.7f, b2.w_2.f), 0L, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, composer, 390, 0, 131066,
                    )
                    c0.c_2.h(composer, j2_2.i(baseModifier, 12f))
                    val changed = composer.i(viewModel)
                    var retrySlot = composer.R()
                    if (changed || retrySlot === emptySlot) {
                        retrySlot = qg.b_2(viewModel, 1)
                        composer.n0(retrySlot)
                    }
                    val onRetry = retrySlot as ok.a_2
                    s5_2.b(
                        onRetry, null, false, null, c1.g0_2.a(ch.a_2.a(), 0L, 0L, 0L, composer, 14), null, null, null,
                        qg.a_2.d, composer, 805306368, 494,
                    )
                    composer.q(true)
                    composer.q(true)
                } else {
                    composer.X()
                }
                unit
            }
            11 -> {
                val pluginState = payload as q2
                val cardScope = p0 as c0.b0_2
                val composer = p1 as g1.s_2
                val bits = p2 as Int
                if (composer.U(bits and 1, (bits and 0x11) != 16)) {
                    // Case 11 draws a plugin status card: an outer column with 16 units of padding
                    // and 12-unit spacing, a row holding an icon box and a text column, then
                    // optional error and version lines. Nodes open with g0 in the order outer
                    // column, row, icon box, text column, and close with q(true) in reverse.
                    val paddedModifier = c0.c_2.A(baseModifier, 16f)
                    val spacing = 12f
                    val spacedArrangement = c0.i_2.h(spacing)
                    val startAlignment = u1.c_2.D
                    val outerPolicy = c0.y_2.a(spacedArrangement, startAlignment, composer, 6)
                    val outerHash = composer.T.hashCode()
                    val outerLocals = composer.m()
                    val outerMaterialized = u1.a_2.c(composer, paddedModifier)
                    val nodeFactory = u2.g_2.b
                    composer.g0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    val setPolicy = u2.g_2.f_2
                    g1.t_2.H(composer, outerPolicy, setPolicy)
                    val setLocals = u2.g_2.e
                    g1.t_2.H(composer, outerLocals, setLocals)
                    val setHash = u2.g_2.g
                    g1.t_2.y(composer, outerHash, setHash)
                    val applyHash = u2.g_2.h
                    g1.t_2.D(composer, applyHash)
                    val setModifier = u2.g_2.d
                    g1.t_2.H(composer, outerMaterialized, setModifier)
                    val rowAlignment = u1.c_2.B
                    val rowPolicy = d2_2.a(c0.i_2.a, rowAlignment, composer, 48)
                    val rowHash = composer.T.hashCode()
                    val rowLocals = composer.m()
                    val rowMaterialized = u1.a_2.c(composer, baseModifier)
                    composer.g0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    g1.t_2.H(composer, rowPolicy, setPolicy)
                    g1.t_2.H(composer, rowLocals, setLocals)
                    v1.n_2.o(rowHash, composer, setHash, composer, applyHash)
                    g1.t_2.H(composer, rowMaterialized, setModifier)
                    // The 12-unit spacing value is reused here as the icon's corner radius. The
                    // 42-unit background uses the theme color at 0.2 alpha when installed and the
                    // fixed color at 0.2 alpha when not.
                    val iconClip = y1.g_2.c(j2_2.o(baseModifier, 42f), k0.e_2.a(spacing))
                    val installed = pluginState.a
                    val downloading = pluginState.c
                    val iconBackground: Long
                    if (installed) {
                        iconBackground = b2.w_2.c(0.2f, ch.a_2.a())
                    } else {
                        iconBackground = b2.w_2.c(0.2f, d0_2.d(4293212469L))
                    }
                    val iconBoxModifier = w.l_2.g(iconClip, iconBackground, defaultShape)
                    val boxPolicy = c0.p_2.d(u1.c_2.v, false)
                    val boxHash = composer.T.hashCode()
                    val boxLocals = composer.m()
                    val boxMaterialized = u1.a_2.c(composer, iconBoxModifier)
                    composer.g0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    g1.t_2.H(composer, boxPolicy, setPolicy)
                    g1.t_2.H(composer, boxLocals, setLocals)
                    v1.n_2.o(boxHash, composer, setHash, composer, applyHash)
                    g1.t_2.H(composer, boxMaterialized, setModifier)
                    // Downloading takes precedence over the installed state: a spinner replaces
                    // the icon while pluginState.c is true, whatever pluginState.a holds.
                    if (downloading) {
                        composer.d0(-919292169)
                        val spinnerModifier = j2_2.o(baseModifier, 22f)
                        q5_2.b(2f, 0, 390, 24, ch.a_2.h(), 0L, composer, spinnerModifier)
                        composer.q(false)
                    } else {
                        composer.d0(-919023895)
                        val icon = if (installed) ca.o_2.t() else z0.r_2.e()
                        val tint = if (installed) ch.a_2.a() else d0_2.d(4293212469L)
                        e3_2.b(icon, null, j2_2.o(baseModifier, 22f), tint, composer, 432, 0)
                        composer.q(false)
                    }
                    // Closes the icon box before the 14-unit spacer, so the spacer and the text
                    // column are siblings of the box inside the row.
                    composer.q(true)
                    c0.c_2.h(composer, j2_2.s(baseModifier, 14f))
                    if (!(1.0f > 0.0)) {
                        d0.a_2.a("invalid weight; must be greater than zero")
                    }
                    val weightModifier = o1_2(1.0f, true)
                    val textPolicy = c0.y_2.a(c0.i_2.c, startAlignment, composer, 0)
                    val textHash = composer.T.hashCode()
                    val textLocals = composer.m()
                    val textMaterialized = u1.a_2.c(composer, weightModifier)
                    composer.g0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    g1.t_2.H(composer, textPolicy, setPolicy)
                    g1.t_2.H(composer, textLocals, setLocals)
                    v1.n_2.o(textHash, composer, setHash, composer, applyHash)
                    g1.t_2.H(composer, textMaterialized, setModifier)
                    // Title and subtitle share one precedence order: downloading, then installed,
                    // then not installed. With installed true and downloading true the title is
                    // "Downloading Plugin..." and the subtitle is the text in pluginState.e.
                    val title = if (downloading) {
                        "Downloading Plugin..."
                    } else if (installed) {
                        "Plugin Installed"
                    } else {
                        "Plugin Not Installed"
                    }
                    val titleWeight = j3.v_2.A
                    t8_2.b(
                        title, null, 0L, oc.a_2.H(14), titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 199680, 0, 131030,
                    )
                    t8_2.b(
                        if (downloading) {
                            pluginState.e
                        } else if (installed) {
                            "All 4 engine types ready"
                        } else {
                            "Download plugin to unlock extensions"
                        },
                        null, ch.a_2.j(), oc.a_2.H(12), null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 3072, 0, 131058,
                    )
                    // These two q(true) calls close the text column and then the row. The error
                    // and version lines below therefore belong to the outer column, under the row.
                    composer.q(true)
                    composer.q(true)
                    // An empty group is opened and closed here under a fixed key, before the error
                    // group.
                    composer.d0(1520981462)
                    composer.q(false)
                    val error = pluginState.f
                    // The error group uses key 1521010012 when pluginState.f is null and
                    // 1521010013 when it is set, and the red text appears only in the second case.
                    if (error == null) {
                        composer.d0(1521010012)
                        composer.q(false)
                    } else {
                        composer.d0(1521010013)
                        t8_2.b(
                            error, null, d0_2.d(4293212469L), oc.a_2.H(12), null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, composer, 3456, 0, 131058,
                        )
                        composer.q(false)
                    }
                    // The version row needs three conditions: installed, not downloading, and a
                    // non-null pluginState.d. The outer key 2127280526 and the else key 1521510198
                    // keep the two paths apart, and the inner keys differ by one for the null and
                    // present cases.
                    if (installed && !downloading) {
                        composer.d0(2127280526)
                        val version = pluginState.d
                        if (version == null) {
                            composer.d0(1521186867)
                            composer.q(false)
                        } else {
                            composer.d0(1521186868)
                            // A full-width row shows the label "Version" and the value in j3.v_2.z
                            // weight. Its g0 is closed by the q(true) that follows, and the group
                            // is then closed by q(false).
                            val versionRowModifier = j2_2.g(baseModifier, 1.0f)
                            val versionRowPolicy = d2_2.a(c0.i_2.g, u1.c_2.A, composer, 6)
                            val versionRowHash = composer.T.hashCode()
                            val versionRowLocals = composer.m()
                            val versionRowMaterialized = u1.a_2.c(composer, versionRowModifier)
                            composer.g0()
                            if (composer.S) {
                                composer.l(nodeFactory)
                            } else {
                                composer.q0()
                            }
                            g1.t_2.H(composer, versionRowPolicy, setPolicy)
                            g1.t_2.H(composer, versionRowLocals, setLocals)
                            v1.n_2.o(versionRowHash, composer, setHash, composer, applyHash)
                            g1.t_2.H(composer, versionRowMaterialized, setModifier)
                            t8_2.b(
                                "Version", null, ch.a_2.j(), oc.a_2.H(12), null, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, composer, 3078, 0, 131058,
                            )
                            val versionWeight = j3.v_2.z
                            t8_2.b(
                                version, null, 0L, oc.a_2.H(12), versionWeight, null, 0L, null, null, 0L, 0, false, 0,
                                0, null, composer, 199680, 0, 131030,
                            )
                            composer.q(true)
                            composer.q(false)
                        }
                        composer.q(false)
                    } else {
                        composer.d0(1521510198)
                        composer.q(false)
                    }
                    // Closes the outer column opened first in this case.
                    composer.q(true)
                } else {
                    composer.X()
                }
                unit
            }
            12 -> {
                val server = payload as dg.b_2
                val scope = p0 as g2_2
                val composer = p1 as g1.s_2
                var bits = p2 as Int
                // Case 12 adds bits of its own when bits and 6 is zero: 4 if g reports a change
                // for the scope, 2 if not. The skip test then compares bits and 0x13 with 18.
                // Starting from 16, no change gives 18, which matches 18, so the test's second
                // argument is false; a change gives 20, masked to 16, so it is true.
                if ((bits and 6) == 0) {
                    bits = bits or (if (composer.g(scope)) 4 else 2)
                }
                if (composer.U(bits and 1, (bits and 0x13) != 18)) {
                    // The label is built by o0.c_2.x from server.t, " (", server.s and ")". It
                    // takes weight 1.0 with fill from the row scope, so the 20-unit trailing icon
                    // stays at its own size.
                    val label = o0.c_2.x(server.t, " (", server.s, ")")
                    val textColor = ch.a_2.h()
                    val fontSize = oc.a_2.H(14)
                    val weight = j3.v_2.y
                    t8_2.b(
                        label, scope.b(baseModifier, 1.0f, true), textColor, fontSize, weight, null, 0L, null,
                        q3.k(5), 0L, 0, false, 0, 0, null, composer, 199680, 0, 130512,
                    )
                    val icon = z0.j_2.c()
                    val tint = ch.a_2.j()
                    e3_2.b(icon, null, j2_2.o(baseModifier, 20f), tint, composer, 432, 0)
                } else {
                    composer.X()
                }
                unit
            }
            13 -> {
                val node = payload as u0.e_2
                // Case 13 applies a new selection to a text field node and returns whether it was
                // handled. When relativeToOriginal is false, both ends are first mapped through
                // node.N.i.
                var start = p0 as Int
                var end = p1 as Int
                val relativeToOriginal = p2 as Boolean
                var handled = true
                if (!relativeToOriginal) {
                    start = node.N.i(start)
                }
                if (!relativeToOriginal) {
                    end = node.N.i(end)
                }
                // The request is declined, returning false, when node.L is false or when the
                // mapped range equals the current selection. The current selection is packed as
                // start in the high 32 bits and end in the low 32 bits of node.I.b.
                if (node.L) {
                    val selection = node.I.b
                    if (start != (selection shr 32).toInt() || end != (selection and 0xffffffffL).toInt()) {
                        // Both ends must lie between 0 and the text length inclusive. For text of
                        // length 10, start 3 and end 12 fail this check, so the manager is reset
                        // with t(false) and m0_2.None and false is returned.
                        if (minOf(start, end) >= 0 && maxOf(start, end) <= node.I.a.s.length) {
                            // A non-empty range given in mapped coordinates calls h(true) on the
                            // manager. A collapsed range, or any range given relative to the
                            // original text, resets it through t(false) and m0_2.None.
                            if (!relativeToOriginal && start != end) {
                                node.O.h(true)
                            } else {
                                val manager = node.O
                                manager.t(false)
                                manager.q(m0_2.None)
                            }
                            // The new value keeps the current text and carries the new range, and
                            // it reaches the field only through the J.v callback, never by writing
                            // node.I directly.
                            val onValueChange = node.J.v
                            val text = node.I.a
                            val range = f0_2.b(start, end)
                            onValueChange.invoke(k3.w_2(text, range, null))
                        } else {
                            val manager = node.O
                            manager.t(false)
                            manager.q(m0_2.None)
                            handled = false
                        }
                    } else {
                        handled = false
                    }
                } else {
                    handled = false
                }
                handled
            }
            14 -> {
                val manager = payload as w0.p0_2
                val modifier = p0 as u1.r_2
                val composer = p1 as g1.s_2
                p2 as Int
                // Case 14 returns the p0 modifier extended with ah.k(21, ...), which combines a
                // center lambda and a size-change callback. Its d0 is closed by q(false) just
                // before the result is returned.
                composer.d0(1980580247)
                val density = composer.k(j1_2.h) as r3.c_2
                var sizeSlot = composer.R()
                // The size state is created once, starting from r3.l_2(0L), and is shared by both
                // lambdas below, so a size written by the change callback is the one the center
                // lambda reads.
                if (sizeSlot === emptySlot) {
                    sizeSlot = g1.t_2.A(r3.l_2(0L))
                    composer.n0(sizeSlot)
                }
                val magnifierSize = sizeSlot as z0_2<Any?>
                val managerChanged = composer.i(manager)
                var centerSlot = composer.R()
                // The center lambda is rebuilt only when the manager changes. The size callback is
                // rebuilt only when the density changes, because it converts sizes with that
                // density.
                if (managerChanged || centerSlot === emptySlot) {
                    centerSlot = y1_2(7, manager, magnifierSize)
                    composer.n0(centerSlot)
                }
                val center = centerSlot as ok.a_2
                val densityChanged = composer.g(density)
                var sizeChangedSlot = composer.R()
                if (densityChanged || sizeChangedSlot === emptySlot) {
                    sizeChangedSlot = s0_2(density, magnifierSize, 0)
                    composer.n0(sizeChangedSlot)
                }
                val onSizeChanged = sizeChangedSlot as ok.k
                val result = u1.a_2.a(modifier, ah.k(21, center, onSizeChanged))
                composer.q(false)
                result
            }
            15 -> {
                val navigator = payload as e8.a0_2
                val id = p0 as String
                val lang = p1 as String
                val episode = p2 as Int
                // Case 15 builds a route string and passes it to e8.a0_2.b. Before the query text
                // it holds "watch/", the id, "/" and the episode, so id abc and episode 3 give
                // "watch/abc/3". The query is "?" followed by the result of zj.n_2.T over params
                // with the "&" separator.
                val query = StringBuilder()
                val params = ArrayList<String>()
                params.add("lang=" + lang)
                if (!params.isEmpty()) {
                    query.append("?")
                    query.append(zj.n_2.T(params, "&", null, null, null, 62))
                }
                e8.a0_2.b(navigator, "watch/" + id + "/" + episode + query.toString())
                unit
            }
            // Mutex completion is handled outside the dispatch, in releaseMutex.
            16 -> releaseMutex(p0, p1, p2)
            17 -> {
                // The three casts check the argument types of a completion callback before the
                // semaphore's c() is called, and the values themselves are not used.
                val semaphore = payload as xn.h
                p0 as Throwable?
                p1 as b0_2?
                p2 as CoroutineContext?
                semaphore.c()
                unit
            }
            else -> {
                val item = payload as AnimeItem
                val scope = p0 as w0_2
                val composer = p1 as g1.s_2
                val bits = p2 as Int
                if (composer.U(bits and 1, (bits and 0x11) != 16)) {
                    // One chip is emitted per genre, so an empty genres list emits nothing at all.
                    // Each chip is a box whose g0 is closed by the q(true) at the end of the same
                    // iteration.
                    for (genre in item.genres) {
                        val radius = 6f
                        // The chip modifier nests its steps in this order: clip to a 6-unit
                        // rounded shape, fill with the theme surface color, add a 1-unit border
                        // with the same radius, then pad 10 units on the first axis and 6 on the
                        // second. The radius value is reused as the second padding.
                        val chipModifier = c0.c_2.B(
                            w.l_2.i(
                                w.l_2.g(y1.g_2.c(baseModifier, k0.e_2.a(radius)), ch.a_2.f(), defaultShape),
                                1f,
                                ch.a_2.c(),
                                k0.e_2.a(radius),
                            ),
                            10f,
                            radius,
                        )
                        val boxPolicy = c0.p_2.d(u1.c_2.r, false)
                        val boxHash = composer.T.hashCode()
                        val boxLocals = composer.m()
                        val boxMaterialized = u1.a_2.c(composer, chipModifier)
                        val nodeFactory = u2.g_2.b
                        composer.g0()
                        if (composer.S) {
                            composer.l(nodeFactory)
                        } else {
                            composer.q0()
                        }
                        g1.t_2.H(composer, boxPolicy, u2.g_2.f_2)
                        g1.t_2.H(composer, boxLocals, u2.g_2.e)
                        g1.t_2.y(composer, boxHash, u2.g_2.g)
                        g1.t_2.D(composer, u2.g_2.h)
                        g1.t_2.H(composer, boxMaterialized, u2.g_2.d)
                        t8_2.b(
                            genre, null, ch.a_2.j(), oc.a_2.H(12), null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, composer, 3072, 0, 131058,
                        )
                        composer.q(true)
                    }
                } else {
                    composer.X()
                }
                unit
            }
        }
    }
}
