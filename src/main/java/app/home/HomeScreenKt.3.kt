package app.home

import app.carousel.CarouselPageContent
import app.titles.AnimeTitles

import app.compose.e3_2
import app.compose.s5_2
import app.compose.t8_2

import com.gallavex.belvirel.data.models.AnimeItem

import app.snapshot.w2
import g1.R
import g1.S
import g1.T
import g1.U
import g1.X
import g1.d0
import g1.e
import g1.e0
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
import g1.r
import g1.u
import g1.c
import yj.a
import ok.a

lateinit var sectionContent: o1.e_2

lateinit var itemContent: o1.e_2

lateinit var cardShape: o1.e_2

lateinit var iconLambda: o1.e_2

lateinit var downloadIndicator: o1.e_2

lateinit var downloadButtonBar: o1.e_2

lateinit var alignCenter: o1.e_2

lateinit var alignEnd: o1.e_2

fun DetailsSection(
    items: List<*>,
    initialIndex: Int,
    onIndexChange: ok.k,
    onPlay: ok.n_2,
    onDetail: ok.k,
    onAddList: ok.k,
    composer: g1.s_2,
    changed: Int
) {
    composer.e0(-1191404047)
    // Each parameter owns a 3-bit slot. A value of 4 in the slot means it differs from the last
    // composition, and 2 means it is equal.
    val dirty = changed or (if (composer.i(items)) 4 else 2) or (if (composer.e(initialIndex)) 32 else 16) or
        (if (composer.i(onPlay)) 2048 else 1024) or (if (composer.i(onDetail)) 16384 else 8192) or
        (if (composer.i(onAddList)) 131072 else 65536)
    // Skip is allowed only when every compared parameter reports "same". onIndexChange gets no
    // bits here, so only the caller's bits for it count.
    if (composer.U(dirty and 1, (0x12493 and dirty) != 74898)) {
        // An empty list must return before any `% items.size`, which would divide by zero. The
        // restart scope is still registered so a later call with items reruns.
        if (items.isEmpty()) {
            val restartScope = composer.u()
            if (restartScope != null) {
                restartScope.d = CarouselRestartLambda(items, initialIndex, onIndexChange, onPlay, onDetail, onAddList, changed, 0)
                return
            }
            return
        }
        val selectionKey = rememberSelectionKey(composer)
        // Initial page: a multiple of the item count, offset by the selected index
        val initialPage = 5000 - 5000 % items.size + initialIndex
        var pageCount = composer.R()
        val empty = g1.n_2.a
        if (pageCount === empty) {
            pageCount = PageCountLambda(0)
            composer.n0(pageCount)
        }
        val pagerState = h0.g0_2.b(initialPage, pageCount as ok.a_2, composer, 384, 2)
        val position = pagerState.d
        val currentPage: Int = (position.c as g1.f1_2).g()
        // Initial index bits equal to 32 mean initialIndex changed. Any of these changes replaces
        // the cached effect so it sees the new values.
        val pageEffectInvalid = composer.i(items) or composer.g(pagerState) or ((dirty and 0x70) == 32)
        val cachedPageEffect = composer.R()
        val pageEffect: Any?
        if (!pageEffectInvalid && cachedPageEffect !== empty) {
            pageEffect = cachedPageEffect
        } else {
            pageEffect = PageChangeEffect(pagerState, initialIndex, onIndexChange, items, null, 0)
            composer.n0(pageEffect)
        }
        // The page-change effect is keyed on currentPage, so it runs again whenever the pager
        // settles on another page.
        g1.t_2.f(composer, currentPage, pageEffect as Function2<Any?, Any?, Any?>)
        val scrollEffectInvalid = composer.g(pagerState) or composer.i(items)
        var scrollEffect = composer.R()
        if (scrollEffectInvalid || scrollEffect === empty) {
            scrollEffect = PagerScrollEffect(pagerState, items, null, 0)
            composer.n0(scrollEffect)
        }
        val scrollFunction = scrollEffect as Function2<Any?, Any?, Any?>
        g1.t_2.f(composer, yj.b0_2.a, scrollFunction)
        val modifier = u1.o_2.b
        val fillWidth = c0.j2_2.g(modifier, 1.0f)
        val centerHorizontally = u1.c_2.E
        val vertical = c0.i_2.c
        val columnPolicy = c0.y_2.a(vertical, centerHorizontally, composer, 48)
        val compositeKey = java.lang.Long.hashCode(composer.T)
        val locals = composer.m()
        val columnModifier = u1.a_2.c(composer, fillWidth)
        val nodeFactory = u2.g_2.b
        // Each node started here must be closed by a matching composer.q(true). The column, row
        // and both button columns close in reverse order further down.
        composer.g0()
        // While inserting, a new node is created. Otherwise the existing node is reused and only
        // the setters below update it.
        if (composer.S) {
            composer.l(nodeFactory)
        } else {
            composer.q0()
        }
        val setMeasurePolicy = u2.g_2.f_2
        g1.t_2.H(composer, columnPolicy, setMeasurePolicy)
        val setLocals = u2.g_2.e
        g1.t_2.H(composer, locals, setLocals)
        val boxedKey: Int? = compositeKey
        val setCompositeKey = u2.g_2.g
        g1.t_2.y(composer, boxedKey, setCompositeKey)
        val applyKey = u2.g_2.h
        g1.t_2.D(composer, applyKey)
        val setModifier = u2.g_2.d
        g1.t_2.H(composer, columnModifier, setModifier)
        val windowSize = (composer.k(v2.j1_2.t) as v2.t1_2).a()
        // The packed window size holds width in the high 32 bits and height in the low 32 bits.
        // Here the width is converted through the density.
        val screenWidth = (composer.k(v2.j1_2.h) as r3.c_2).U((windowSize shr 32).toInt())
        val pageWidth = 0.45f * screenWidth
        // With a 400 width, the page is 180 and the padding is 110 per side, which centres one
        // page. The padding is clamped at 0 so it can never go negative.
        val pagerPadding = c0.c_2.e(Math.max(0f, (screenWidth - pageWidth) / 2), 0.0f, 2)
        // Pager height is 1.5 times the page width, for example 270 when the page is 180.
        val pagerModifier = c0.j2_2.i(c0.j2_2.g(modifier, 1.0f), 1.5f * pageWidth)
        qk.a_2.b(12f, 196608, 16344, pagerPadding, composer, pagerState, null, null,
            o1.j_2.c(1469422170, CarouselPageContent(2, pagerState, items, onDetail), composer),
            null, pagerModifier, null, null, null, false)
        val sectionGap = 20f
        c0.c_2.h(composer, c0.j2_2.i(modifier, sectionGap))
        val page = (position.c as g1.f1_2).g() % items.size
        // Adding the size before the second modulo keeps the index in range even if the page
        // remainder is negative.
        val item = items[(items.size + page) % items.size] as AnimeItem
        val title = AnimeTitles.displayTitle(item, composer)
        val white = b2.w_2.f
        val titleSize = oc.a_2.H(22)
        val bold = j3.v_2.z
        val titleWidth = c0.j2_2.g(modifier, 1.0f)
        val horizontalPadding = 32f
        t8_2.b(title, c0.c_2.C(titleWidth, horizontalPadding, 0.0f, 2), white, titleSize, bold, null, 0L, null, q3.k(3), 0L, 2, false, 1, 0, null, composer,
            200112, 3120, 120272)
        c0.c_2.h(composer, c0.j2_2.i(modifier, 6f))
        var type = item.type
        // Items without a type are labelled "TV".
        if (type == null) {
            type = "TV"
        }
        val genres = zj.n_2.T(item.genres, ", ", null, null, null, 62)
        // The bullet separator appears only when at least one genre exists. Otherwise the subtitle
        // is just the type.
        val subtitle = if (genres.length > 0) v1.n_2.i(type, "  \u2022  ", genres) else type
        val gray = b2.w_2.d
        val subtitleSize = oc.a_2.H(13)
        t8_2.b(subtitle, c0.c_2.C(c0.j2_2.g(modifier, 1.0f), horizontalPadding, 0.0f, 2), gray, subtitleSize, null, null, 0L, null, q3.k(3), 0L, 2,
            false, 1, 0, null, composer, 3504, 3120, 120304)
        val rowModifier = c0.c_2.C(hg.d0_2.p(modifier, sectionGap, composer, modifier, 1.0f), 16f, 0.0f, 2)
        val centerVertically = u1.c_2.B
        val rowPolicy = c0.d2_2.a(c0.i_2.a, centerVertically, composer, 48)
        val rowKey = java.lang.Long.hashCode(composer.T)
        val rowLocals = composer.m()
        val rowMaterialized = u1.a_2.c(composer, rowModifier)
        composer.g0()
        if (composer.S) {
            composer.l(nodeFactory)
        } else {
            composer.q0()
        }
        g1.t_2.H(composer, rowPolicy, setMeasurePolicy)
        g1.t_2.H(composer, rowLocals, setLocals)
        v1.n_2.o(rowKey, composer, setCompositeKey, composer, applyKey)
        g1.t_2.H(composer, rowMaterialized, setModifier)
        val buttonWidth = 56f
        val detailWidth = c0.j2_2.s(modifier, buttonWidth)
        // The cached click is rebuilt when onDetail changed or the displayed item differs.
        // Otherwise a stale item would be opened.
        val detailClickInvalid = ((dirty and 0xe000) == 16384) or composer.i(item)
        var detailClick = composer.R()
        if (detailClickInvalid || detailClick === empty) {
            detailClick = ItemClickAction(onDetail, item, 5)
            composer.n0(detailClick)
        }
        val detailClickable = w.l_2.l(detailWidth, false, null, detailClick as ok.a_2, 15)
        val smallGap = 4f
        val detailModifier = c0.c_2.C(detailClickable, 0.0f, smallGap, 1)
        val detailPolicy = c0.y_2.a(vertical, centerHorizontally, composer, 48)
        val detailKey = java.lang.Long.hashCode(composer.T)
        val detailLocals = composer.m()
        val detailMaterialized = u1.a_2.c(composer, detailModifier)
        composer.g0()
        if (composer.S) {
            composer.l(nodeFactory)
        } else {
            composer.q0()
        }
        g1.t_2.H(composer, detailPolicy, setMeasurePolicy)
        g1.t_2.H(composer, detailLocals, setLocals)
        v1.n_2.o(detailKey, composer, setCompositeKey, composer, applyKey)
        g1.t_2.H(composer, detailMaterialized, setModifier)
        val detailIcon = op.g_2.C()
        val iconSize = 24f
        e3_2.b(detailIcon, "Detail", c0.j2_2.o(modifier, iconSize), white, composer, 3504, 0)
        c0.c_2.h(composer, c0.j2_2.i(modifier, smallGap))
        t8_2.b("Detail", null, white, oc.a_2.H(11), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3462, 0,
            131058)
        // This closes the Detail column, leaving the surrounding row open for the play and Add
        // List buttons.
        composer.q(true)
        val buttonColors = c1.g0_2.a(white, b2.w_2.b, 0L, 0L, composer, 12)
        val cornerSize = 8f
        val buttonShape = k0.e_2.a(cornerSize)
        if (!(1.0f > 0.0)) {
            d0.a_2.a("invalid weight; must be greater than zero")
        }
        val playModifier = c0.j2_2.i(c0.c_2.C(c0.o1_2(1.0f, true), cornerSize, 0.0f, 2), 46f)
        val onPlayChanged = (dirty and 0x1c00) == 2048
        // The play click also captures selectionKey, so it is rebuilt when that value changes too.
        val playClickInvalid = composer.i(item) or onPlayChanged or composer.g(selectionKey)
        var playClick = composer.R()
        if (playClickInvalid || playClick === empty) {
            playClick = PlayClickAction(onPlay, item, selectionKey, 1)
            composer.n0(playClick)
        }
        // iconLambda is lateinit and must be assigned before this composes, or reading it throws.
        s5_2.b(playClick as ok.a_2, playModifier, false, buttonShape, buttonColors, null, null, null, iconLambda, composer, 805306368, 484)
        val addListWidth = c0.j2_2.s(modifier, buttonWidth)
        val addListClickInvalid = ((0x70000 and dirty) == 131072) or composer.i(item)
        var addListClick = composer.R()
        if (addListClickInvalid || addListClick === empty) {
            addListClick = ItemClickAction(onAddList, item, 6)
            composer.n0(addListClick)
        }
        val addListModifier = c0.c_2.C(w.l_2.l(addListWidth, false, null, addListClick as ok.a_2, 15), 0.0f, smallGap, 1)
        val addListPolicy = c0.y_2.a(vertical, centerHorizontally, composer, 48)
        val addListKey = java.lang.Long.hashCode(composer.T)
        val addListLocals = composer.m()
        val addListMaterialized = u1.a_2.c(composer, addListModifier)
        composer.g0()
        if (composer.S) {
            composer.l(nodeFactory)
        } else {
            composer.q0()
        }
        g1.t_2.H(composer, addListPolicy, setMeasurePolicy)
        g1.t_2.H(composer, addListLocals, setLocals)
        v1.n_2.o(addListKey, composer, setCompositeKey, composer, applyKey)
        g1.t_2.H(composer, addListMaterialized, setModifier)
        e3_2.b(bp.e_2.z(), "Add List", c0.j2_2.o(modifier, iconSize), white, composer, 3504, 0)
        c0.c_2.h(composer, c0.j2_2.i(modifier, smallGap))
        t8_2.b("Add List", null, white, oc.a_2.H(11), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3462,
            0, 131058)
        composer.q(true)
        composer.q(true)
        c0.c_2.h(composer, c0.j2_2.i(modifier, iconSize))
        composer.q(true)
    } else {
        composer.X()
    }
    val restartScope = composer.u()
    if (restartScope == null) {
        return
    }
    restartScope.d = CarouselRestartLambda(items, initialIndex, onIndexChange, onPlay, onDetail, onAddList, changed, 1)
}

fun SelectedItemRow(
    items: List<*>,
    onIndexChange: ok.k,
    onPlay: ok.n_2,
    onDetail: ok.k,
    isActive: Boolean,
    composer: g1.s_2,
    changed: Int
) {
    composer.e0(-711649158)
    val dirty = changed or (if (composer.i(items)) 4 else 2) or (if (composer.i(onIndexChange)) 32 else 16) or
        (if (composer.i(onPlay)) 256 else 128) or (if (composer.i(onDetail)) 2048 else 1024) or
        (if (composer.h(isActive)) 16384 else 8192)
    if (composer.U(dirty and 1, (dirty and 0x2493) != 9362)) {
        var indexState = composer.R()
        if (indexState === g1.n_2.a) {
            indexState = g1.t_2.A(0)
            composer.n0(indexState)
        }
        val selectedIndex = indexState as g1.z0_2<Any?>
        // The index starts at 0, so items must hold at least one element here or indexing fails.
        val item = items[readIndex(selectedIndex)] as AnimeItem
        val selectionKey = rememberSelectionKey(composer)
        val height = (composer.k(v2.j1_2.h) as r3.c_2).U(((composer.k(v2.j1_2.t) as v2.t1_2).a() and 0xffffffffL).toInt()) *
            0.62f
        c0.c_2.a(c0.j2_2.g(u1.o_2.b, 1.0f), null,
            o1.j_2.c(-2104167216, SelectedItemContent(isActive, items, onPlay, onIndexChange, onDetail, height, selectedIndex, selectionKey), composer),
            composer, 3078, 6)
    } else {
        composer.X()
    }
    val restartScope = composer.u()
    if (restartScope != null) {
        restartScope.d = SelectedItemRestartLambda(items, onIndexChange, onPlay, onDetail, isActive, changed)
    }
}

/**
 * The state's value is read as a Number, so any numeric box converts to Int.
 */
fun readIndex(state: g1.z0_2<Any?>): Int = (state.value as Number).toInt()

fun PageIndicators(
    items: List<*>,
    initialIndex: Int,
    onIndexChange: ok.k,
    onPlay: ok.n_2,
    onDetail: ok.k,
    onAddList: ok.k,
    composer: g1.s_2,
    changed: Int
) {
    composer.e0(-543891307)
    val dirty = changed or (if (composer.i(items)) 4 else 2) or (if (composer.e(initialIndex)) 32 else 16) or
        (if (composer.i(onPlay)) 2048 else 1024) or (if (composer.i(onDetail)) 16384 else 8192) or
        (if (composer.i(onAddList)) 131072 else 65536)
    if (composer.U(dirty and 1, (0x12493 and dirty) != 74898)) {
        // This is the same empty guard as DetailsSection. It protects the `% items.size` uses
        // below.
        if (items.isEmpty()) {
            val restartScope = composer.u()
            if (restartScope != null) {
                restartScope.d = CarouselRestartLambda(items, initialIndex, onIndexChange, onPlay, onDetail, onAddList, changed, 2)
                return
            }
            return
        }
        val selectionKey = rememberSelectionKey(composer)
        // Initial page: a multiple of the item count, offset by the selected index
        val initialPage = 5000 - 5000 % items.size + initialIndex
        var pageCount = composer.R()
        val empty = g1.n_2.a
        if (pageCount === empty) {
            pageCount = PageCountLambda(0)
            composer.n0(pageCount)
        }
        val pagerState = h0.g0_2.b(initialPage, pageCount as ok.a_2, composer, 384, 2)
        val position = pagerState.d
        val currentPage: Int = (position.c as g1.f1_2).g()
        // The effect is rebuilt when initialIndex, items or pagerState changed, so it never runs
        // with stale arguments.
        val pageEffectInvalid = ((dirty and 0x70) == 32) or (composer.i(items) or composer.g(pagerState))
        var pageEffect = composer.R()
        if (pageEffectInvalid || pageEffect === empty) {
            val newEffect = PageChangeEffect(pagerState, initialIndex, onIndexChange, items, null, 1)
            composer.n0(newEffect)
            pageEffect = newEffect
        }
        g1.t_2.f(composer, currentPage, pageEffect as Function2<Any?, Any?, Any?>)
        val scrollEffectInvalid = composer.g(pagerState) or composer.i(items)
        var scrollEffect = composer.R()
        if (scrollEffectInvalid || scrollEffect === empty) {
            scrollEffect = PagerScrollEffect(pagerState, items, null, 1)
            composer.n0(scrollEffect)
        }
        val scrollFunction = scrollEffect as Function2<Any?, Any?, Any?>
        g1.t_2.f(composer, yj.b0_2.a, scrollFunction)
        val pagerHeight = (composer.k(v2.j1_2.h) as r3.c_2).U(((composer.k(v2.j1_2.t) as v2.t1_2).a() and 0xffffffffL).toInt()) *
            0.6f
        val modifier = u1.o_2.b
        val fillWidth = c0.j2_2.g(modifier, 1.0f)
        val columnPolicy = c0.y_2.a(c0.i_2.c, u1.c_2.D, composer, 0)
        val compositeKey = java.lang.Long.hashCode(composer.T)
        val locals = composer.m()
        val columnModifier = u1.a_2.c(composer, fillWidth)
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
        val boxedKey: Int? = compositeKey
        val setCompositeKey = u2.g_2.g
        g1.t_2.y(composer, boxedKey, setCompositeKey)
        val applyKey = u2.g_2.h
        g1.t_2.D(composer, applyKey)
        val setModifier = u2.g_2.d
        g1.t_2.H(composer, columnModifier, setModifier)
        val pagerModifier = c0.j2_2.i(c0.j2_2.g(modifier, 1.0f), pagerHeight)
        val pageContent = o1.j_2.c(-1451832756, PagerPageContent(pagerState, items, onDetail, onPlay, selectionKey, onAddList), composer)
        qk.a_2.b(0.0f, 0, 16380, null, composer, pagerState, null, null, pageContent, null, pagerModifier, null, null, null, false)
        c0.c_2.h(composer, c0.j2_2.i(modifier, 14f))
        val page = (position.c as g1.f1_2).g() % items.size
        // The selected dot uses the same wrap-around mapping as the title, so dot and page always
        // agree.
        val selectedPage = (items.size + page) % items.size
        val rowWidth = c0.j2_2.g(modifier, 1.0f)
        val rowPolicy = c0.d2_2.a(c0.i_2.e, u1.c_2.B, composer, 54)
        val rowKey = java.lang.Long.hashCode(composer.T)
        val rowLocals = composer.m()
        val rowMaterialized = u1.a_2.c(composer, rowWidth)
        composer.g0()
        if (composer.S) {
            composer.l(nodeFactory)
        } else {
            composer.q0()
        }
        g1.t_2.H(composer, rowPolicy, setMeasurePolicy)
        g1.t_2.H(composer, rowLocals, setLocals)
        v1.n_2.o(rowKey, composer, setCompositeKey, composer, applyKey)
        g1.t_2.H(composer, rowMaterialized, setModifier)
        composer.d0(-708468070)
        val size = items.size
        for (index in 0 until size) {
            val selected = selectedPage == index
            // The selected dot is 20 wide and others are 5. Both width and colour animate over 250
            // ms.
            val dotWidth: w2<*> = u.d_2.a(if (selected) 20f else 5f, u.c_2.r(250, 0, null, 6), composer, 48, 12)
            // Unselected dots are white at 28% alpha.
            val dotColor: w2<*> = t.v0_2.a(if (selected) b2.w_2.f else b2.w_2.c(0.28f, b2.w_2.f), u.c_2.r(250, 0, null, 6), composer, 48, 12)
            val dotModifier = c0.j2_2.s(modifier, (dotWidth.value as r3.f).r)
            val dotHeight = 4f
            c0.p_2.a(w.l_2.g(y1.g_2.c(c0.j2_2.i(dotModifier, dotHeight), k0.e_2.a(2f)), (dotColor.value as androidx.compose.ui.graphics.Color).value.toLong(), b2.d0_2.b), composer,
                0)
            // A spacer goes only between dots, never after the last one. Each branch uses its own
            // group key so the slot structure stays consistent.
            if (index < items.size - 1) {
                composer.d0(-708448213)
                c0.c_2.h(composer, c0.j2_2.s(modifier, dotHeight))
            } else {
                composer.d0(-487031213)
            }
            composer.q(false)
        }
        v1.n_2.t(composer, false, true, true)
    } else {
        composer.X()
    }
    val restartScope = composer.u()
    if (restartScope == null) {
        return
    }
    restartScope.d = CarouselRestartLambda(items, initialIndex, onIndexChange, onPlay, onDetail, onAddList, changed, 3)
}
