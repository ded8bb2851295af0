/*
 * Packs nine callback bodies into one Function3 implementation, and caseIndex picks the body that
 * runs: branch 0 accumulates byte counts into a speed and remaining-size report, while the other
 * branches emit UI through the g1.s_2 object passed as p2. The secondary constructors only reorder
 * their arguments into the six shared fields and fix caseIndex to 2, 3 or 4. invoke casts those
 * fields back to the types its branch expects, so a constructor call that does not match the
 * branch fails with ClassCastException when the function is invoked. All UI branches except 2 gate
 * their output on composer.U using bits of p3. Callbacks handed to child calls are reused across
 * invocations unless one of their captured inputs reports a change.
 */
package app.download

import app.ui.compose2.ItemRenderer
import app.comments.ThresholdHolder
import app.comments.WatchUiState
import app.ui5.DownloadDialogKt
import app.ui5.EpisodeListContent
import app.dialog.MutableStateHolder
import app.extensions.ExtensionRuntimeState
import app.extensions.ExtensionUtils
import app.home.AnimeState
import app.home.FloatLaunchHandler
import anime.ui.LocalizedStrings
import app.schedule.AppScreens
import app.schedule.NoticeState
import app.settings.ExtensionsScreens
import app.settings.SettingToggleLambda
import app.settings.SettingsUiState
import app.settings.StatusItemRenderer
import app.settings.StoreComponents
import app.settings.StoreHeader
import app.animelist.ActionTask
import app.theme.ColorTokens
import app.ui.layout.d2_2
import app.ui.layout.j2_2
import app.ui.layout.o1_2
import app.compose.a9_2
import app.compose.b9_2
import app.compose.d5_2
import app.compose.s5_2
import app.compose.t8_2
import app.compose.w4_2
import com.gallavex.belvirel.data.models.AnimeItem
import app.snapshot.w2
import app.snapshot.z0_2
import kotlin.jvm.internal.Ref
import app.belvirel.jobs.q1_2
import g1.R
import g1.S
import g1.T
import g1.U
import g1.X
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
import g1.getValue
import c1.h

/** Shared lambda body for several composable slots; [caseIndex] selects which one runs. */
class ComposeContentLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val items: Any?,
    @JvmField val fourth: Any?,
    @JvmField val title: Any?,
    @JvmField val caseIndex: Int
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Fixes caseIndex to 2 and routes each argument to the field that branch 2 casts it back from:
     * strings go to first, scope to second, list state to third, and the two z0_2 holders to
     * fourth and title.
     */
    constructor(first: LocalizedStrings, items: List<*>, second: on.b0_2, third: e0.y_2, fourth: z0_2<Any?>, title: z0_2<Any?>) :
        this(first, second, third, items, fourth, title, 2)

    /**
     * Fixes caseIndex to 3. title carries the label string and first carries the click callback,
     * which matches the casts in branch 3.
     */
    constructor(title: String, items: List<*>, first: Function0<Unit>, second: z0_2<Any?>, third: Map<*, *>, fourth: z0_2<Any?>) :
        this(first, second, third, items, fourth, title, 3)

    /**
     * The primary constructor also accepts seven arguments, but Kotlin prefers this more specific
     * overload whenever the first argument is statically a List. Such a call stores that list in
     * items rather than first and passes caseIndex through unchanged.
     */
    constructor(items: List<*>, first: Any?, second: Any?, third: Any?, fourth: Any?, title: Any?, caseIndex: Int) :
        this(first, second, third, items, fourth, title, caseIndex)

    /**
     * Fixes caseIndex to 4, with the map in first, the selection holder in second, the scope in
     * third and the list state in fourth, as branch 4 expects.
     */
    constructor(items: List<*>, title: String, first: Map<*, *>, second: z0_2<Any?>, third: on.b0_2, fourth: e0.y_2) :
        this(first, second, third, items, fourth, title, 4)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Both values are read once per call. `empty` is compared by identity with each value read
        // from R to decide whether a callback has to be built afresh.
        val modifier = u1.o_2.b
        val empty = g1.n_2.a
        when (caseIndex) {
            0 -> {
                // The three counters are Ref.LongRef objects owned by the caller and mutated in
                // place, so the totals and the last report time persist between calls.
                val totalBytes = first as Ref.LongRef
                val bytesSinceUpdate = second as Ref.LongRef
                val lastUpdate = third as Ref.LongRef
                val list = items as List<*>
                val downloadId = title as String
                val intValue = p1 as Int
                val longValue = p2 as Long
                val doubleValue = p3 as Double

                // Both the running total and the per-window count grow by the chunk size in p2
                // before the time check, so bytes that arrive while no report is due still count
                // toward the next one.
                totalBytes.element += longValue
                bytesSinceUpdate.element += longValue
                val now = yn.i_2(ab.e_2.o("instant(...)")).a()
                val elapsed = now - lastUpdate.element
                // Report speed and remaining size at most once per second
                if (elapsed >= 1000L) {
                    // A positive p3 is used as the speed directly. Otherwise speed is the bytes
                    // since the last report divided by the elapsed seconds; for example, 2,000,000
                    // bytes over 1600 ms gives 2,000,000 / 1.6 = 1,250,000 per second.
                    val speed = if (doubleValue > 0.0) doubleValue else bytesSinceUpdate.element / (elapsed / 1000.0)
                    // p1 is treated as a zero-based index, so p1 = 3 means four units are done.
                    val completed = intValue + 1
                    val size = list.size
                    // The remaining count adds the size of the list in fourth to the size of
                    // items, then subtracts the completed units; sizes 2 and 10 with 4 completed
                    // leave 8.
                    val remainingCount = ((fourth as List<*>).size + size - completed).toDouble()
                    // Remaining bytes extrapolate the average per completed unit: a total of
                    // 400,000,000 over 4 units with 8 left gives 800,000,000. A completed value
                    // below 1 is divided as 1, so p1 = -1 yields the whole total times the
                    // remaining count.
                    val remainingBytes = totalBytes.element.toDouble() / (if (completed < 1) 1 else completed) * remainingCount
                    CoroutineFlags.updateProgress(downloadId, true, SpeedProgressState(speed, remainingBytes))
                    // The time and the window count are reset only after a report, which starts
                    // the next window; the running total keeps growing across reports.
                    lastUpdate.element = now
                    bytesSinceUpdate.element = 0L
                }
            }
            1 -> {
                val list = items as List<*>
                val sources = first as List<*>
                val selectionState = second as z0_2<Any?>
                val firstFieldState = third as z0_2<Any?>
                val secondFieldState = fourth as z0_2<Any?>
                val targets = title as List<*>
                val composer = p2 as g1.s_2
                val intValue = p3 as Int

                // U receives the low bit of p3 and whether the bits under mask 0x11 differ from
                // 16. For example, p3 = 16 gives (0, false) and p3 = 17 gives (1, true). When U
                // returns false nothing is emitted and X is called instead.
                if (composer.U(intValue and 1, (intValue and 0x11) != 16)) {
                    val spacing = 8f
                    // Branch 1 nests three nodes: this column, the box below and then a row. Each
                    // is opened here and closed by a later q(true), so the box closes before the
                    // row opens and the column closes last.
                    val columnPolicy = c0.y_2.a(c0.i_2.h(spacing), u1.c_2.D, composer, 6)
                    val hashCode = java.lang.Long.hashCode(composer.T)
                    val localMap = composer.m()
                    val columnModifier = u1.a_2.c(composer, modifier)
                    val nodeFactory = u2.g_2.b
                    // Every node in this method opens the same way: g0, then l with nodeFactory
                    // when S is true and q0 otherwise. The measure policy, local map, hash and
                    // modifier are then applied through the u2.g_2 setters in that order.
                    composer.g0()
                    if (composer.S) composer.l(nodeFactory) else composer.q0()
                    val setMeasurePolicy = u2.g_2.f_2
                    g1.t_2.H(composer, columnPolicy, setMeasurePolicy)
                    val setLocalMap = u2.g_2.e
                    g1.t_2.H(composer, localMap, setLocalMap)
                    val integer = hashCode
                    val setHash = u2.g_2.g
                    g1.t_2.y(composer, integer, setHash)
                    val applyHash = u2.g_2.h
                    g1.t_2.D(composer, applyHash)
                    val setModifier = u2.g_2.d
                    g1.t_2.H(composer, columnModifier, setModifier)
                    val boxModifier = j2_2.g(j2_2.k(modifier, 0f, 320f, 1), 1f)
                    val boxPolicy = c0.p_2.d(u1.c_2.r, false)
                    val boxHashCode = java.lang.Long.hashCode(composer.T)
                    val boxLocalMap = composer.m()
                    val boxMaterialized = u1.a_2.c(composer, boxModifier)
                    composer.g0()
                    if (composer.S) composer.l(nodeFactory) else composer.q0()
                    g1.t_2.H(composer, boxPolicy, setMeasurePolicy)
                    g1.t_2.H(composer, boxLocalMap, setLocalMap)
                    v1.n_2.o(boxHashCode, composer, setHash, composer, applyHash)
                    g1.t_2.H(composer, boxMaterialized, setModifier)
                    val listSpacing = c0.i_2.h(6f)
                    // The list callback captures sources and selectionState. It is rebuilt and
                    // handed to n0 when either input reports a change or when R yields `empty`;
                    // otherwise the earlier instance is reused, and an input left out of this flag
                    // would keep a stale reference.
                    val listChanged = composer.i(sources) or composer.g(selectionState)
                    var listContent = composer.R()
                    if (listChanged || listContent === empty) {
                        listContent = EpisodeListContent(sources, selectionState, 1)
                        composer.n0(listContent)
                    }
                    com.google.android.gms.internal.cast.o_2.d(null, null, null, listSpacing, null, null, false, null,
                        listContent as Function1<Any?, Unit>, composer, 24576, 495)
                    // Closes the box, so the row of fields and button that follows becomes its
                    // sibling inside the column.
                    composer.q(true)
                    val rowPolicy = d2_2.a(c0.i_2.h(spacing), u1.c_2.B, composer, 54)
                    val rowHashCode = java.lang.Long.hashCode(composer.T)
                    val rowLocalMap = composer.m()
                    val rowModifier = u1.a_2.c(composer, modifier)
                    composer.g0()
                    if (composer.S) composer.l(nodeFactory) else composer.q0()
                    g1.t_2.H(composer, rowPolicy, setMeasurePolicy)
                    g1.t_2.H(composer, rowLocalMap, setLocalMap)
                    v1.n_2.o(rowHashCode, composer, setHash, composer, applyHash)
                    g1.t_2.H(composer, rowModifier, setModifier)
                    // Each text field reads its text from its own holder and gets a change
                    // callback built around that same holder: MutableStateHolder with 6 for the
                    // first field and 7 for the second. Each callback is rebuilt only when its
                    // holder reports a change.
                    val value = firstFieldState.getValue() as String?
                    if (!(1.0f > 0.0)) {
                        d0.a_2.a("invalid weight; must be greater than zero")
                    }
                    val firstWeight = o1_2(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true)
                    val firstColors = w4_2.c(ColorTokens.textPrimary(), ColorTokens.textPrimary(), 0L, 0L, 0L, 0L,
                        ColorTokens.accent(), ColorTokens.accent(), 0L, ColorTokens.textPrimary(), ColorTokens.textSecondary(),
                        0L, 0L, 0L, 0L, composer, 2122311676, 4095)
                    val firstChanged = composer.g(firstFieldState)
                    var firstOnChange = composer.R()
                    if (firstChanged || firstOnChange === empty) {
                        firstOnChange = MutableStateHolder(firstFieldState, 6)
                        composer.n0(firstOnChange)
                    }
                    d5_2.a(value, firstOnChange as Function1<Any?, Unit>, firstWeight, false, false, null,
                        DownloadDialogKt.firstFieldLabel, null, null, null, null, false, null, null, null, true, 0, 0, null,
                        firstColors, composer, 1572864, 12582912, 0, 4063160)
                    val value1 = secondFieldState.getValue() as String?
                    if (!(1.0f > 0.0)) {
                        d0.a_2.a("invalid weight; must be greater than zero")
                    }
                    val secondWeight = o1_2(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true)
                    val secondColors = w4_2.c(ColorTokens.textPrimary(), ColorTokens.textPrimary(), 0L, 0L, 0L, 0L,
                        ColorTokens.accent(), ColorTokens.accent(), 0L, ColorTokens.textPrimary(), ColorTokens.textSecondary(),
                        0L, 0L, 0L, 0L, composer, 2122311676, 4095)
                    val secondChanged = composer.g(secondFieldState)
                    var secondOnChange = composer.R()
                    if (secondChanged || secondOnChange === empty) {
                        secondOnChange = MutableStateHolder(secondFieldState, 7)
                        composer.n0(secondOnChange)
                    }
                    d5_2.a(value1, secondOnChange as Function1<Any?, Unit>, secondWeight, false, false, null,
                        DownloadDialogKt.secondFieldLabel, null, null, null, null, false, null, null, null, true, 0, 0, null,
                        secondColors, composer, 1572864, 12582912, 0, 4063160)
                    // The confirm ActionTask captures both field holders, the selection holder and
                    // targets. All four feed the change flag, so the reused action never refers to
                    // an outdated input.
                    val confirmChanged = composer.g(firstFieldState) or composer.g(secondFieldState) or
                        composer.g(selectionState) or composer.i(targets)
                    var confirmAction = composer.R()
                    if (confirmChanged || confirmAction === empty) {
                        confirmAction = ActionTask(6, firstFieldState, secondFieldState, selectionState, targets)
                        composer.n0(confirmAction)
                    }
                    val onConfirm = confirmAction as Function0<Unit>
                    s5_2.b(onConfirm, null, false, null,
                        c1.g0_2.a(ColorTokens.primary(), ColorTokens.onPrimary(), 0L, 0L, composer, 12), null, null, null,
                        DownloadDialogKt.confirmButtonContent, composer, 805306368, 494)
                    // Closes the row; the summary text that follows sits directly in the column.
                    composer.q(true)
                    // The plural is chosen by exact count: 1 gives "Selected 1 episode", while 0
                    // or 3 give "episodes".
                    t8_2.b("Selected ${list.size} episode${if (list.size == 1) "" else "s"}", null, ColorTokens.textPrimary(),
                        oc.a_2.H(13), j3.v_2.z, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 199680, 0, 131026)
                    // Closes the outer column opened at the start of this branch.
                    composer.q(true)
                } else {
                    composer.X()
                }
            }
            2 -> {
                val strings = first as LocalizedStrings
                val list = items as List<*>
                val scope = second as on.b0_2
                val listState = third as e0.y_2
                val serverNameState: w2<*> = fourth as z0_2<Any?>
                val selectedServerState = title as z0_2<Any?>
                val composer = p2 as g1.s_2

                // Branch 2 has no U gate and ignores p3, so it emits its column on every call.
                val spacing = 8f
                val columnPolicy = c0.y_2.a(c0.i_2.h(spacing), u1.c_2.D, composer, 6)
                val hashCode = java.lang.Long.hashCode(composer.T)
                val localMap = composer.m()
                val columnModifier = u1.a_2.c(composer, modifier)
                val nodeFactory = u2.g_2.b
                composer.g0()
                if (composer.S) composer.l(nodeFactory) else composer.q0()
                g1.t_2.H(composer, columnPolicy, u2.g_2.f_2)
                g1.t_2.H(composer, localMap, u2.g_2.e)
                g1.t_2.y(composer, hashCode, u2.g_2.g)
                g1.t_2.D(composer, u2.g_2.h)
                g1.t_2.H(composer, columnModifier, u2.g_2.d)
                // The heading and the empty-list message share the text color b2.w_2.d.
                val heading = strings.serversTitle
                val textColor = b2.w_2.d
                t8_2.b(heading, null, textColor, oc.a_2.H(14), null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composer, 3456, 0, 131058)

                // An empty list shows only a message; otherwise a draggable row of entries is
                // shown. Each outcome starts with d0 and its own constant and ends with q(false),
                // so either path issues a matched pair of calls.
                if (list.isEmpty()) {
                    composer.d0(-673209692)
                    val serverName = (serverNameState.getValue() as String?)?.uppercase()
                    t8_2.b("No servers available for $serverName", null, textColor, oc.a_2.H(13), null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, composer, 3456, 0, 131058)
                    composer.q(false)
                } else {
                    composer.d0(-672835956)
                    val rowModifier = j2_2.g(modifier, 1f)
                    val orientation = q1_2.Horizontal
                    // The drag handler captures the scope and the list state and is rebuilt when
                    // either changes. It is then wrapped by y.t0_2.b and attached to rowModifier
                    // with Horizontal orientation.
                    val dragChanged = composer.i(scope) or composer.g(listState)
                    var onDrag = composer.R()
                    if (dragChanged || onDrag === empty) {
                        onDrag = FloatLaunchHandler(scope, listState, 3)
                        composer.n0(onDrag)
                    }
                    val draggableModifier = y.t0_2.a(rowModifier, y.t0_2.b(composer, onDrag as Function1<Any?, Unit>),
                        orientation, false, null, false, null, false, 252)
                    val rowSpacing = c0.i_2.h(spacing)
                    // The row content is rebuilt when composer.i reports a change for the list or
                    // when R yields `empty`. It is then laid out with listState and spacing 8.
                    val listChanged = composer.i(list)
                    var rowContent = composer.R()
                    if (listChanged || rowContent === empty) {
                        rowContent = EpisodeListContent(list, selectedServerState, 2)
                        composer.n0(rowContent)
                    }
                    com.google.android.gms.internal.cast.o_2.e(draggableModifier, listState, null, rowSpacing, null, null,
                        false, null, rowContent as Function1<Any?, Unit>, composer, 24576, 492)
                    composer.q(false)
                }
                // Closes the column whichever of the two branches above ran.
                composer.q(true)
            }
            3 -> {
                val label = title as String
                val list = items as List<*>
                val onClick = first as Function0<Unit>
                val nameState: w2<*> = second as z0_2<Any?>
                val map = third as Map<String?, List<*>?>
                val noticeState: w2<*> = fourth as z0_2<Any?>
                val composer = p2 as g1.s_2
                val intValue = p3 as Int

                if (composer.U(intValue and 1, (intValue and 0x11) != 16)) {
                    val value = nameState.getValue() as String?
                    val size = list.size
                    val iterator = list.iterator()
                    // total adds up, for each id in list, the size of that id's entry in map. A
                    // missing id counts 0 and a repeated id counts twice; for ids a and b, with a
                    // mapped to 3 items and b absent, size is 2 and total is 3.
                    var total = 0
                    while (iterator.hasNext()) {
                        val sourceId = iterator.next() as String?
                        total += (map[sourceId] ?: emptyList<Any?>()).size
                    }
                    // The current name, the label, both counts and the status of the NoticeState
                    // in noticeState go to SelectionSummary together with onClick.
                    AppScreens.SelectionSummary(value, label, size, total, (noticeState.getValue() as NoticeState).status,
                        onClick, composer, 0)
                } else {
                    composer.X()
                }
            }
            4 -> {
                val list = items as List<*>
                val key = title as String
                val map = first as Map<*, *>
                val selectionState = second as z0_2<Any?>
                val scope = third as on.b0_2
                val listState = fourth as e0.y_2
                val composer = p2 as g1.s_2
                val intValue = p3 as Int

                if (composer.U(intValue and 1, (intValue and 0x11) != 16)) {
                    val rowSpacing = c0.i_2.h(10f)
                    val contentPadding = c0.c_2.e(0f, 2f, 1)
                    // All six values that c0.r_2 receives are part of the change flag, so the row
                    // content is rebuilt whenever any of them changes.
                    val changed = composer.i(list) or composer.g(key) or composer.i(map) or composer.g(selectionState) or
                        composer.i(scope) or composer.g(listState)
                    var rowContent = composer.R()
                    if (changed || rowContent === empty) {
                        val content = c0.r_2(list, key, map, selectionState, scope, listState, 2)
                        composer.n0(content)
                        rowContent = content
                    }
                    com.google.android.gms.internal.cast.o_2.e(null, null, contentPadding, rowSpacing, null, null, false,
                        null, rowContent as Function1<Any?, Unit>, composer, 24960, 491)
                } else {
                    composer.X()
                }
            }
            5 -> {
                val runtime = first as ExtensionRuntimeState
                val onPrimary = second as Function0<Unit>
                val onSecondary = third as Function0<Unit>
                val logs = items as List<*>
                val onActiveAction = fourth as Function0<Unit>
                val onHeaderAction = title as Function0<Unit>
                val composer = p2 as g1.s_2
                val intValue = p3 as Int

                if (composer.U(intValue and 1, (intValue and 0x11) != 16)) {
                    // The card column holds, in order, a header row, the runtime status, buttons
                    // that depend on the runtime's state, an optional log block, optional active
                    // actions and two lines of text.
                    val cardModifier = j2_2.g(j2_2.s(w.l_2.t(c0.c_2.A(modifier, 20f), w.l_2.s(composer), true), 400f), 1f)
                    val columnPolicy = c0.y_2.a(c0.i_2.h(16f), u1.c_2.D, composer, 6)
                    val hashCode = java.lang.Long.hashCode(composer.T)
                    val localMap = composer.m()
                    val columnModifier = u1.a_2.c(composer, cardModifier)
                    val nodeFactory = u2.g_2.b
                    composer.g0()
                    if (composer.S) composer.l(nodeFactory) else composer.q0()
                    val setMeasurePolicy = u2.g_2.f_2
                    g1.t_2.H(composer, columnPolicy, setMeasurePolicy)
                    val setLocalMap = u2.g_2.e
                    g1.t_2.H(composer, localMap, setLocalMap)
                    val integer = hashCode
                    val setHash = u2.g_2.g
                    g1.t_2.y(composer, integer, setHash)
                    val applyHash = u2.g_2.h
                    g1.t_2.D(composer, applyHash)
                    val setModifier = u2.g_2.d
                    g1.t_2.H(composer, columnModifier, setModifier)
                    val verticalAlignment = u1.c_2.B
                    // The header row holds the title text, then c0.c_2.h given weight 1 through
                    // o1_2, then the header button.
                    val headerPolicy = d2_2.a(c0.i_2.a, verticalAlignment, composer, 48)
                    val headerHashCode = java.lang.Long.hashCode(composer.T)
                    val headerLocalMap = composer.m()
                    val headerModifier = u1.a_2.c(composer, modifier)
                    composer.g0()
                    if (composer.S) composer.l(nodeFactory) else composer.q0()
                    g1.t_2.H(composer, headerPolicy, setMeasurePolicy)
                    g1.t_2.H(composer, headerLocalMap, setLocalMap)
                    v1.n_2.o(headerHashCode, composer, setHash, composer, applyHash)
                    g1.t_2.H(composer, headerModifier, setModifier)
                    val titleStyle = (composer.k(b9_2.a) as a9_2).h
                    val headerWeight = j3.v_2.A
                    t8_2.b("Runtime Helper", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        f3.o0_2.a(titleStyle, 0L, 0L, headerWeight, null, 0L, 0L, null, 16777211), composer, 6, 0, 65534)
                    if (!(1.0f > 0.0)) {
                        d0.a_2.a("invalid weight; must be greater than zero")
                    }
                    c0.c_2.h(composer, o1_2(1.0f, true))
                    s5_2.f(onHeaderAction, null, false, null, StoreComponents.headerButtonContent, composer, 196608, 30)
                    // Ends the header row; RuntimeStatus and everything after it belong to the
                    // column.
                    composer.q(true)
                    ExtensionsScreens.RuntimeStatus(runtime, onPrimary, onSecondary, composer, 0)
                    // isActive and isBusy are read once here, and three exclusive cases follow.
                    // Active and not busy shows two buttons in a row; inactive and not busy shows
                    // a single primary button with different content; busy shows nothing.
                    // onPrimary backs the primary button in both visible cases.
                    val active = runtime.isActive
                    val busy = runtime.isBusy
                    if (active && !busy) {
                        // Every case here and in the two optional blocks below, including the
                        // empty ones, opens with d0 and its own key and ends with q(false). This
                        // keeps the sequence of calls balanced whichever case runs.
                        composer.d0(-1637552441)
                        val buttonRowPolicy = d2_2.a(c0.i_2.h(8f), u1.c_2.A, composer, 6)
                        val buttonRowHashCode = java.lang.Long.hashCode(composer.T)
                        val buttonRowLocalMap = composer.m()
                        val buttonRowModifier = u1.a_2.c(composer, modifier)
                        composer.g0()
                        if (composer.S) composer.l(nodeFactory) else composer.q0()
                        g1.t_2.H(composer, buttonRowPolicy, setMeasurePolicy)
                        g1.t_2.H(composer, buttonRowLocalMap, setLocalMap)
                        v1.n_2.o(buttonRowHashCode, composer, setHash, composer, applyHash)
                        g1.t_2.H(composer, buttonRowModifier, setModifier)
                        val cornerRadius = 12f
                        val buttonShape = k0.e_2.a(cornerRadius)
                        s5_2.b(onPrimary, null, false, buttonShape,
                            c1.g0_2.a(ColorTokens.primary(), 0L, 0L, 0L, composer, 14), null, null, null,
                            StoreComponents.runningPrimaryButtonContent, composer, 805306368, 486)
                        s5_2.h(onSecondary, null, false, k0.e_2.a(cornerRadius), null, null, null,
                            StoreComponents.runningSecondaryButtonContent, composer, 805306368, 502)
                        // The q(true) closes the button row, and the q(false) that follows closes
                        // the group opened by d0.
                        composer.q(true)
                        composer.q(false)
                    } else if (!active && !busy) {
                        composer.d0(-1636744178)
                        val buttonShape = k0.e_2.a(12f)
                        s5_2.b(onPrimary, null, false, buttonShape,
                            c1.g0_2.a(ColorTokens.primary(), 0L, 0L, 0L, composer, 14), null, null, null,
                            StoreComponents.idleButtonContent, composer, 805306368, 486)
                        composer.q(false)
                    } else {
                        composer.d0(-1636277132)
                        composer.q(false)
                    }
                    // The LOGS label and the surface that renders the entries through
                    // StatusItemRenderer appear only when logs has at least one entry.
                    if (!logs.isEmpty()) {
                        composer.d0(-1636205522)
                        val fontSize = oc.a_2.H(10)
                        val letterSpacing = oc.a_2.H(1)
                        t8_2.b("LOGS", null, ColorTokens.textSecondary(), fontSize, headerWeight, null, letterSpacing, null,
                            null, 0L, 0, false, 0, 0, null, composer, 12782598, 0, 130898)
                        s5_2.c(null, k0.e_2.a(12f), s5_2.l(ColorTokens.surfaceVariant(), composer), null,
                            o1.j_2.c(65547722, StatusItemRenderer(2, logs), composer), composer, 196608, 25)
                        composer.q(false)
                    } else {
                        composer.d0(-1635246444)
                        composer.q(false)
                    }
                    // Extra actions appear only while runtime.isActive is true and the earlier
                    // busy value is false; onActiveAction is passed through to them.
                    if (runtime.isActive && !busy) {
                        composer.d0(-1635190303)
                        ExtensionUtils.ActiveRuntimeActions(onActiveAction, composer, 0)
                        composer.q(false)
                    } else {
                        composer.d0(-1635110540)
                        composer.q(false)
                    }
                    t8_2.b("All 4 engine types (Aniyomi, CloudStream, Mangayomi, Sora) are supported.", null,
                        ColorTokens.textSecondary(), oc.a_2.H(11), null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 3078, 0, 131058)
                    // statusText is the last line of the card; the q(true) after it closes the
                    // column.
                    t8_2.b(runtime.statusText, null, ColorTokens.textSecondary(), oc.a_2.H(12), null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, composer, 3072, 0, 131058)
                    composer.q(true)
                } else {
                    composer.X()
                }
            }
            6 -> {
                val strings = first as LocalizedStrings
                val settings = second as SettingsUiState
                val onFirstChange = third as Function1<Any?, Unit>
                val onSecondChange = items as Function1<Any?, Unit>
                val onThirdChange = fourth as Function1<Any?, Unit>
                val onFourthChange = title as Function1<Any?, Unit>
                val flowScope = p1 as c0.w0_2
                val composer = p2 as g1.s_2
                var intValue = p3 as Int

                // When the bits worth 2 and 4 in p3 are both clear, they are filled in from
                // whether composer.g reports a change for flowScope: 4 if it does, 2 if it does
                // not.
                if ((intValue and 6) == 0) {
                    intValue = intValue or if (composer.g(flowScope)) 4 else 2
                }
                // The gate compares the bits under mask 0x13 with 18. p3 = 16 with no change
                // becomes 18, so the second argument is false; p3 = 0 becomes 2, so it is true.
                if (composer.U(intValue and 1, (intValue and 0x13) != 18)) {
                    // Each of the four setting cards takes its own cell from flowScope.b with the
                    // same arguments. It also gets a SettingToggleLambda indexed 0 to 3, which
                    // pairs one title and description with the callback from third, items, fourth
                    // or title, in that order.
                    val firstCell = flowScope.b(modifier, 1f, true)
                    StoreHeader.SettingCard(strings.firstOptionTitle, strings.firstOptionDescription, firstCell,
                        o1.j_2.c(-1210211694, SettingToggleLambda(settings, onFirstChange, strings, 0), composer), composer,
                        3072)
                    val secondCell = flowScope.b(modifier, 1f, true)
                    StoreHeader.SettingCard(strings.secondOptionTitle, strings.secondOptionDescription, secondCell,
                        o1.j_2.c(829752379, SettingToggleLambda(settings, onSecondChange, strings, 1), composer), composer,
                        3072)
                    val thirdCell = flowScope.b(modifier, 1f, true)
                    StoreHeader.SettingCard(strings.thirdOptionTitle, strings.thirdOptionDescription, thirdCell,
                        o1.j_2.c(414704794, SettingToggleLambda(settings, onThirdChange, strings, 2), composer), composer,
                        3072)
                    val fourthCell = flowScope.b(modifier, 1f, true)
                    StoreHeader.SettingCard(strings.fourthOptionTitle, strings.fourthOptionDescription, fourthCell,
                        o1.j_2.c(-342791, SettingToggleLambda(settings, onFourthChange, strings, 3), composer), composer,
                        3072)
                } else {
                    composer.X()
                }
            }
            7 -> {
                val animeState = first as AnimeState
                val item = second as AnimeItem?
                val showSecondary = third as Ref.BooleanRef
                val secondaryIconSource = items as z1.w_2?
                val icon = fourth as z1.w_2?
                val onClick = title as Function1<Any?, Unit>
                val composer = p2 as g1.s_2
                val intValue = p3 as Int

                if (composer.U(intValue and 1, (intValue and 0x11) != 16)) {
                    // The secondary icon is passed only when item is null and the shared
                    // BooleanRef is true; in every other combination it is null.
                    val secondaryIcon = if (item == null && showSecondary.element) secondaryIconSource else null
                    ItemRenderer.SectionHeader(animeState.label, icon, secondaryIcon, true, onClick, composer, 24582)
                } else {
                    composer.X()
                }
            }
            else -> {
                // Any caseIndex outside 0 to 7 runs this branch, which renders a single option row
                // labelled Off.
                val subtitles = items as List<*>
                val selectedIndex = first as Int?
                val watchState = second as WatchUiState
                val onFirst = third as Function1<Any?, Unit>
                val onSecond = fourth as Function1<Any?, Unit>
                val onDismiss = title as Function0<Unit>
                val composer = p2 as g1.s_2
                val intValue = p3 as Int

                if (composer.U(intValue and 1, (intValue and 0x11) != 16)) {
                    // "Off" is selected when nothing is chosen from the current list
                    val offSelected = !(if (!subtitles.isEmpty()) selectedIndex != null else watchState.selectedSubtitle != null)
                    // The Off click handler captures subtitles and all three callbacks, so a
                    // change to any of them rebuilds the ActionTask.
                    val changed = composer.i(subtitles) or composer.g(onFirst) or composer.g(onSecond) or composer.g(onDismiss)
                    var onOffClick = composer.R()
                    if (changed || onOffClick === empty) {
                        onOffClick = ActionTask(subtitles, onFirst, onSecond, onDismiss, 17)
                        composer.n0(onOffClick)
                    }
                    ThresholdHolder.OptionRow(6, composer, "Off", onOffClick as Function0<Unit>, offSelected)
                } else {
                    composer.X()
                }
            }
        }
        // Every branch ends here, because the Function3 contract needs a return value even though
        // these bodies only have side effects.
        return Unit
    }
}
