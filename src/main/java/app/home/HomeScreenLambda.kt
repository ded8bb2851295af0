/*
 * Holds one of two composable bodies, chosen by kind: each constructor packs its inputs into the
 * shared arg fields, and invoke casts them back out. For kind 0, invoke draws one pager page. It
 * picks the item for the page index and resolves a banner URL, then lays out the banner, a scrim,
 * an episode badge and a text column of tags, title, genres and three buttons inside nested node
 * blocks. For any other kind, it reads named route arguments from a back stack entry, parses them
 * with defaults and hands them to WatchScreenCall. Click lambdas are rebuilt only when the
 * composer's change checks report true or R() returns the empty marker, and each rebuilt lambda is
 * then passed to n0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.home

import app.chat.ApiConfig
import app.compose.e3_2
import app.compose.s5_2
import app.compose.t8_2
import com.gallavex.belvirel.data.models.AnimeItem
import com.gallavex.belvirel.data.models.UserProfile
import app.ui5.AnimeDetailViewModel
import app.comments.WatchViewModel
import g1.R
import g1.S
import g1.T
import g1.d
import g1.d0
import g1.g
import g1.g0
import g1.i
import g1.l
import g1.m
import g1.n0
import g1.q
import g1.q0
import g1.c

/**
 * Both constructors fill every field, but in different slots. Kind 0 puts onPrimaryClick in arg5,
 * primaryArgument in arg6 and onSecondaryClick in arg4, while kind 1 fills arg1 to arg6 in order.
 * invoke casts each slot back by kind, so moving a value to another slot without updating the
 * matching cast throws ClassCastException when invoked.
 */
class HomeScreenLambda : (Any?, Any?, Any?, Any?) -> Any? {

    /**
     * Set only to 0 or 1 by the constructors; invoke treats 0 as the pager page and any other
     * value as the watch route.
     */
    @JvmField
    val kind: Int
    @JvmField
    val arg1: Any?
    @JvmField
    val arg2: Any?
    @JvmField
    val arg3: Any?
    @JvmField
    val arg5: Any?
    @JvmField
    val arg6: Any?
    @JvmField
    val arg4: Any?

    constructor(
        pagerState: h0.c_2,
        items: List<*>,
        onItemClick: Function1<*, *>,
        onPrimaryClick: Function3<*, *, *, *>,
        primaryArgument: String,
        onSecondaryClick: Function1<*, *>
    ) {
        kind = 0
        arg1 = pagerState
        arg2 = items
        arg3 = onItemClick
        arg5 = onPrimaryClick
        arg6 = primaryArgument
        arg4 = onSecondaryClick
    }

    constructor(
        watchViewModel: WatchViewModel,
        userProfile: UserProfile?,
        homeViewModel: HomeViewModel,
        animeDetailViewModel: AnimeDetailViewModel,
        navController: e8.a0_2,
        onBack: Function0<*>
    ) {
        kind = 1
        arg1 = watchViewModel
        arg2 = userProfile
        arg3 = homeViewModel
        arg4 = animeDetailViewModel
        arg5 = navController
        arg6 = onBack
    }

    /**
     * value must be an Int page for kind 0 and an e8.j_2 entry otherwise, and composerArgument
     * must be a g1.s_2 in both cases, or the casts throw; the result is always Unit.
     */
    override fun invoke(scope: Any?, value: Any?, composerArgument: Any?, changed: Any?): Any? {
        // Each R() result below is compared by identity with this marker, and a match forces the
        // lambda to be built and passed to n0.
        val emptyMarker = g1.n_2.a
        when (kind) {
            0 -> {
                val pagerState = arg1 as h0.c_2
                val items = arg2 as List<*>
                val onItemClick = arg3 as Function1<*, *>
                val onPrimaryClick = arg5 as Function3<*, *, *, *>
                val primaryArgument = arg6 as String
                val onSecondaryClick = arg4 as Function1<*, *>
                // The page index may exceed items.size; the wrap below maps it back into range.
                val page = value as Int
                val composer = composerArgument as g1.s_2
                val centerVertically = u1.c_2.B
                // Distance of this page from the current scroll position, in pages
                val scrollPosition = pagerState.d
                val pageDelta = ((scrollPosition.c as g1.f1_2).g() - page).toFloat()
                // For example, with c giving 3, page 4 and d giving 0.25, pageDelta is -1 and
                // pageOffset is |0.25 - 1| = 0.75.
                val pageOffset = Math.abs((scrollPosition.d as g1.e1_2).g() + pageDelta)
                // Alpha falls linearly with the offset and is clamped: offset 0 gives 1, 0.25
                // gives 1 - 0.45 = 0.55, and anything from about 0.556 upward gives 0, so the 0.75
                // above gives 0.
                val contentAlpha = (1.0f - 1.8f * pageOffset).coerceIn(0.0f, 1.0f)
                // items must be non-empty, since Int % 0 throws ArithmeticException. The second
                // modulo turns a negative remainder positive: with 5 items, page 12 gives 2, and
                // page -3 gives -3, then (5 - 3) % 5 = 2.
                val index = page % items.size
                val item = items[(items.size + index) % items.size] as AnimeItem
                // Falls back to the poster image when no banner is available
                var bannerUrl = item.bannerUrl
                // A blank banner string is treated like a missing one, so a value of only spaces
                // also takes the poster fallback.
                if (bannerUrl != null && bannerUrl.isBlank()) {
                    bannerUrl = null
                }
                if (bannerUrl == null) {
                    // Any imageUrl starting with http, https ones included, is used as is;
                    // anything else, such as a bare file name, goes to v1.n_2.y together with the
                    // value from ApiConfig.url.
                    bannerUrl = if (item.imageUrl.startsWith("http")) {
                        item.imageUrl
                    } else {
                        v1.n_2.y(ApiConfig.url("https://api.reanime.to/img/poster/"), item.imageUrl)
                    }
                }
                val modifier = u1.o_2.b
                val fillModifier = c0.j2_2.e(modifier, 1.0f)
                // The or operator, unlike ||, runs all three checks every time. pageOffset is one
                // of the inputs, so each change in offset produces a new AnimeItemClickAction.
                val clickChanged = composer.d(pageOffset) or composer.g(onItemClick) or composer.i(item)
                var bannerClick = composer.R()
                if (clickChanged || bannerClick === emptyMarker) {
                    bannerClick = AnimeItemClickAction(pageOffset, onItemClick, item)
                    composer.n0(bannerClick)
                }
                // clickableModifier combines the full-size fillModifier with bannerClick and is
                // the modifier given to the outer page box.
                val clickableModifier = w.l_2.l(fillModifier, false, null, bannerClick as Function0<*>, 15)
                val topStart = u1.c_2.r
                val boxPolicy = c0.p_2.d(topStart, false)
                val compositeKey = composer.T.hashCode()
                val localMap = composer.m()
                val materialized = u1.a_2.c(composer, clickableModifier)
                val nodeConstructor = u2.g_2.b
                // This node block pattern repeats for every container below: g0, then
                // l(nodeConstructor) when S is true or q0 otherwise, then the measure policy,
                // local map, composite key, applyOnInsert and modifier are applied in that order.
                // Each g0 is matched by a later q(true).
                composer.g0()
                if (composer.S) {
                    composer.l(nodeConstructor)
                } else {
                    composer.q0()
                }
                val setMeasurePolicy = u2.g_2.f_2
                g1.t_2.H(composer, boxPolicy, setMeasurePolicy)
                val setLocalMap = u2.g_2.e
                g1.t_2.H(composer, localMap, setLocalMap)
                val setCompositeKey = u2.g_2.g
                // Later blocks pass the key and applyOnInsert together through v1.n_2.o instead of
                // these separate y and D calls.
                g1.t_2.y(composer, compositeKey, setCompositeKey)
                val applyOnInsert = u2.g_2.h
                g1.t_2.D(composer, applyOnInsert)
                val setModifier = u2.g_2.d
                g1.t_2.H(composer, materialized, setModifier)
                // The banner is emitted first in the outer box, before the scrim, the badge and
                // the text column. displayTitle is called again for the headline further down.
                z0.i_2.a(
                    bannerUrl, titles.TitleText.displayTitle(item, composer), c0.j2_2.e(modifier, 1.0f), s2.g_2.a,
                    composer, 1573248, 1976
                )
                val scrimModifier = c0.j2_2.e(modifier, 1.0f)
                var scrimDraw = composer.R()
                // Only the empty-marker check gates this value, since lg.w_2(15) takes no page
                // input.
                if (scrimDraw === emptyMarker) {
                    scrimDraw = lg.w_2(15)
                    composer.n0(scrimDraw)
                }
                c0.p_2.a(y1.g_2.f(scrimModifier, scrimDraw as Function1<*, *>), composer, 0)
                // subbed wins when above zero, otherwise epCount is used, and nulls count as 0.
                // For example, subbed null with epCount 12 gives 12, while subbed 0 with epCount
                // null gives 0 and skips the badge.
                var episodes = item.subbed ?: 0
                if (episodes <= 0) {
                    episodes = item.epCount ?: 0
                }
                val rectangle = b2.d0_2.b
                val boxScope = c0.u_2.a
                // Each branch calls d0 with its own constant and ends with q(false), so the d0 and
                // q(false) calls stay paired whichever branch runs. The type, score and genres
                // blocks follow the same shape.
                if (episodes > 0) {
                    composer.d0(-13848963)
                    val badgePadding = 16f
                    val badgeAligned = c0.c_2.E(boxScope.a(modifier, topStart), badgePadding, badgePadding, 0.0f, 0.0f, 12)
                    val badgeCorner = 6f
                    val badgeClipped = y1.g_2.c(badgeAligned, k0.e_2.a(badgeCorner))
                    val black = b2.w_2.b
                    val badgeBackground = w.l_2.g(badgeClipped, b2.w_2.c(0.55f, black), rectangle)
                    val white = b2.w_2.f
                    val badgeBorder = w.l_2.i(badgeBackground, 1f, b2.w_2.c(0.15f, white), k0.e_2.a(badgeCorner))
                    val badgeSpacing = 4f
                    // badgeSpacing feeds both c0.c_2.B here and the row spacing on the next line,
                    // so editing it changes both.
                    val badgeModifier = c0.c_2.B(badgeBorder, 8f, badgeSpacing)
                    val badgeRowPolicy = c0.d2_2.a(c0.i_2.h(badgeSpacing), centerVertically, composer, 54)
                    val badgeKey = composer.T.hashCode()
                    val badgeLocalMap = composer.m()
                    val badgeMaterialized = u1.a_2.c(composer, badgeModifier)
                    composer.g0()
                    if (composer.S) {
                        composer.l(nodeConstructor)
                    } else {
                        composer.q0()
                    }
                    g1.t_2.H(composer, badgeRowPolicy, setMeasurePolicy)
                    g1.t_2.H(composer, badgeLocalMap, setLocalMap)
                    v1.n_2.o(badgeKey, composer, setCompositeKey, composer, applyOnInsert)
                    g1.t_2.H(composer, badgeMaterialized, setModifier)
                    // Builds the layers icon once and caches it
                    var layersIcon = z0.l_2.a
                    if (layersIcon == null) {
                        val builder = h2.e_2("Filled.Layers", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fillType = h2.h0_2.a
                        val fill = b2.w0_2(black)
                        val path = bo.c_2(2, false)
                        path.w(11.99f, 18.54f)
                        path.v(-7.37f, -5.73f)
                        path.u(3.0f, 14.07f)
                        path.v(9.0f, 7.0f)
                        path.v(9.0f, -7.0f)
                        path.v(-1.63f, -1.27f)
                        path.v(-7.38f, 5.74f)
                        path.o()
                        path.w(12.0f, 16.0f)
                        path.v(7.36f, -5.73f)
                        path.u(21.0f, 9.0f)
                        path.v(-9.0f, -7.0f)
                        path.v(-9.0f, 7.0f)
                        v1.n_2.z(path, 1.63f, 1.27f, 12.0f, 16.0f)
                        h2.e_2.d(builder, path.a, 0, fill, null, 1.0f, 0, 2, 1.0f, 14336)
                        layersIcon = builder.e()
                        z0.l_2.a = layersIcon
                    }
                    val iconTint = b2.w_2.c(0.8f, white)
                    e3_2.b(layersIcon, null, c0.j2_2.o(modifier, 12f), iconTint, composer, 3504, 0)
                    // The badge text is built from "EP " and the episode count chosen above.
                    t8_2.b(
                        hg.d0_2.f("EP ", episodes), null, white, oc.a_2.H(11), j3.v_2.z, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, composer, 200064, 0, 131026
                    )
                    // q(true) matches the g0 of the badge row, and q(false) matches the d0 opened
                    // for this branch.
                    composer.q(true)
                    composer.q(false)
                } else {
                    composer.d0(-12828784)
                    composer.q(false)
                }
                // The text column is aligned with u1.c_2.x within the box scope; the next line
                // passes it 16 for both horizontal values and 18 as the last padding value.
                val bottomModifier = c0.j2_2.g(boxScope.a(modifier, u1.c_2.x), 1.0f)
                val horizontalPadding = 16f
                val contentPadding = c0.c_2.E(bottomModifier, horizontalPadding, 0.0f, horizontalPadding, 18f, 2)
                // AlphaLayerLambda(contentAlpha) goes only onto the column's modifier, not onto
                // the banner, scrim or badge. It is rebuilt whenever the composer reports
                // contentAlpha as changed.
                val alphaChanged = composer.d(contentAlpha)
                var alphaLayer = composer.R()
                if (alphaChanged || alphaLayer === emptyMarker) {
                    alphaLayer = AlphaLayerLambda(contentAlpha)
                    composer.n0(alphaLayer)
                }
                val fadedModifier = b2.d0_2.u(contentPadding, alphaLayer as Function1<*, *>)
                val columnPolicy = c0.y_2.a(c0.i_2.c, u1.c_2.D, composer, 0)
                val columnKey = composer.T.hashCode()
                val columnLocalMap = composer.m()
                val columnMaterialized = u1.a_2.c(composer, fadedModifier)
                composer.g0()
                if (composer.S) {
                    composer.l(nodeConstructor)
                } else {
                    composer.q0()
                }
                g1.t_2.H(composer, columnPolicy, setMeasurePolicy)
                g1.t_2.H(composer, columnLocalMap, setLocalMap)
                v1.n_2.o(columnKey, composer, setCompositeKey, composer, applyOnInsert)
                g1.t_2.H(composer, columnMaterialized, setModifier)
                // tagSpacing 8 is reused as the tag row gap, the first padding value of the type
                // and score tags, and the spacer under the tag row, so one edit changes all four.
                val tagSpacing = 8f
                val tagRowPolicy = c0.d2_2.a(c0.i_2.h(tagSpacing), centerVertically, composer, 54)
                val tagRowKey = composer.T.hashCode()
                val tagRowLocalMap = composer.m()
                val tagRowMaterialized = u1.a_2.c(composer, modifier)
                composer.g0()
                if (composer.S) {
                    composer.l(nodeConstructor)
                } else {
                    composer.q0()
                }
                g1.t_2.H(composer, tagRowPolicy, setMeasurePolicy)
                g1.t_2.H(composer, tagRowLocalMap, setLocalMap)
                v1.n_2.o(tagRowKey, composer, setCompositeKey, composer, applyOnInsert)
                g1.t_2.H(composer, tagRowMaterialized, setModifier)
                val type = item.type
                // The type tag appears only for a non-null, non-blank type; a value of only spaces
                // is skipped.
                if (type != null && !type.isBlank()) {
                    composer.d0(-318977182)
                    val typeClipped = y1.g_2.c(modifier, k0.e_2.a(5f))
                    val white = b2.w_2.f
                    val typeModifier = c0.c_2.B(w.l_2.g(typeClipped, b2.w_2.c(0.18f, white), rectangle), tagSpacing, 3f)
                    val typeBoxPolicy = c0.p_2.d(topStart, false)
                    val typeKey = composer.T.hashCode()
                    val typeLocalMap = composer.m()
                    val typeMaterialized = u1.a_2.c(composer, typeModifier)
                    composer.g0()
                    if (composer.S) {
                        composer.l(nodeConstructor)
                    } else {
                        composer.q0()
                    }
                    g1.t_2.H(composer, typeBoxPolicy, setMeasurePolicy)
                    g1.t_2.H(composer, typeLocalMap, setLocalMap)
                    v1.n_2.o(typeKey, composer, setCompositeKey, composer, applyOnInsert)
                    g1.t_2.H(composer, typeMaterialized, setModifier)
                    t8_2.b(
                        item.type, null, white, oc.a_2.H(11), j3.v_2.z, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, composer, 200064, 0, 131026
                    )
                    composer.q(true)
                    composer.q(false)
                } else {
                    composer.d0(-318312170)
                    composer.q(false)
                }
                val score = item.score
                // The score tag shows only for a non-null score above zero. The same color literal
                // tints its background, the star and the text, and the text comes from
                // eh.t0_2.m(score, 1).
                if (score != null && score > 0) {
                    composer.d0(-318144181)
                    val scoreBackground = w.l_2.g(
                        y1.g_2.c(modifier, k0.e_2.a(5f)), b2.w_2.c(0.18f, b2.d0_2.d(4294688548L)), rectangle
                    )
                    val scoreSpacing = 3f
                    val scoreModifier = c0.c_2.B(scoreBackground, tagSpacing, scoreSpacing)
                    val scoreRowPolicy = c0.d2_2.a(c0.i_2.h(scoreSpacing), centerVertically, composer, 54)
                    val scoreKey = composer.T.hashCode()
                    val scoreLocalMap = composer.m()
                    val scoreMaterialized = u1.a_2.c(composer, scoreModifier)
                    composer.g0()
                    if (composer.S) {
                        composer.l(nodeConstructor)
                    } else {
                        composer.q0()
                    }
                    g1.t_2.H(composer, scoreRowPolicy, setMeasurePolicy)
                    g1.t_2.H(composer, scoreLocalMap, setLocalMap)
                    v1.n_2.o(scoreKey, composer, setCompositeKey, composer, applyOnInsert)
                    g1.t_2.H(composer, scoreMaterialized, setModifier)
                    val starIcon = z0.g_2.d()
                    val scoreColor = b2.d0_2.d(4294688548L)
                    e3_2.b(starIcon, null, c0.j2_2.o(modifier, 11f), scoreColor, composer, 3504, 0)
                    t8_2.b(
                        eh.t0_2.m(score, 1), null, b2.d0_2.d(4294688548L), oc.a_2.H(11), j3.v_2.A,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 200064, 0, 131026
                    )
                    composer.q(true)
                    composer.q(false)
                } else {
                    composer.d0(-317031498)
                    composer.q(false)
                }
                // Matches the g0 of the tag row that holds the type and score tags.
                composer.q(true)
                c0.c_2.h(composer, c0.j2_2.i(modifier, tagSpacing))
                val title = titles.TitleText.displayTitle(item, composer)
                val white = b2.w_2.f
                t8_2.b(
                    title, null, white, oc.a_2.H(22), j3.v_2.A, null, 0L, null, null, oc.a_2.H(28), 2, false, 2, 0,
                    null, composer, 200064, 3126, 119762
                )
                // Up to three genres are joined with a bullet: [Action, Drama, Comedy, Romance]
                // gives "Action • Drama • Comedy". An empty list gives a zero-length string, which
                // skips both the spacer and the text.
                val genres = item.genres.take(3).joinToString(" \u2022 ")
                if (genres.length > 0) {
                    composer.d0(9305133)
                    c0.c_2.h(composer, c0.j2_2.i(modifier, 4f))
                    t8_2.b(
                        genres, null, b2.w_2.c(0.6f, white), oc.a_2.H(12), null, null, 0L, null, null, 0L, 2, false, 1,
                        0, null, composer, 3456, 3120, 120818
                    )
                    composer.q(false)
                } else {
                    composer.d0(9686650)
                    composer.q(false)
                }
                // This gap reuses horizontalPadding, so changing the side padding of the column
                // also changes the space above the buttons.
                c0.c_2.h(composer, c0.j2_2.i(modifier, horizontalPadding))
                // cornerRadius 10 shapes all three buttons and also serves as the action row gap.
                val cornerRadius = 10f
                val actionRowPolicy = c0.d2_2.a(c0.i_2.h(cornerRadius), centerVertically, composer, 54)
                val actionRowKey = composer.T.hashCode()
                val actionRowLocalMap = composer.m()
                val actionRowMaterialized = u1.a_2.c(composer, modifier)
                composer.g0()
                if (composer.S) {
                    composer.l(nodeConstructor)
                } else {
                    composer.q0()
                }
                g1.t_2.H(composer, actionRowPolicy, setMeasurePolicy)
                g1.t_2.H(composer, actionRowLocalMap, setLocalMap)
                v1.n_2.o(actionRowKey, composer, setCompositeKey, composer, applyOnInsert)
                g1.t_2.H(composer, actionRowMaterialized, setModifier)
                val defaultContentPadding = c1.g0_2.a
                val buttonColors = c1.g0_2.a(white, b2.w_2.b, 0L, 0L, composer, 12)
                val buttonShape = k0.e_2.a(cornerRadius)
                if (!(1.0f > 0.0)) {
                    d0.a_2.a("invalid weight; must be greater than zero")
                }
                val weight = c0.o1_2(1.0f, true)
                // buttonHeight 44 is shared by the primary, details and secondary buttons.
                val buttonHeight = 44f
                val buttonModifier = c0.j2_2.i(weight, buttonHeight)
                val buttonPadding = c0.c_2.e(12f, 0.0f, 2)
                // The primary action is rebuilt when the checks on onPrimaryClick, item or
                // primaryArgument report true; the trailing 2 is passed to AnimeItemClickAction2
                // as is.
                val primaryChanged = composer.g(onPrimaryClick) or composer.i(item) or composer.g(primaryArgument)
                var primaryClick = composer.R()
                if (primaryChanged || primaryClick === emptyMarker) {
                    primaryClick = AnimeItemClickAction2(onPrimaryClick, item, primaryArgument, 2)
                    composer.n0(primaryClick)
                }
                s5_2.b(
                    primaryClick as Function0<*>, buttonModifier, false, buttonShape, buttonColors, null, null,
                    buttonPadding, heroPrimaryButtonContent, composer, 817889280, 356
                )
                val detailsClipped = y1.g_2.c(c0.j2_2.i(modifier, buttonHeight), k0.e_2.a(cornerRadius))
                val borderWidth = 1f
                val detailsBorder = w.l_2.i(detailsClipped, borderWidth, b2.w_2.c(0.35f, white), k0.e_2.a(cornerRadius))
                // The details button wraps the same onItemClick that bannerClick uses, but through
                // ItemClickAction with 7.
                val detailsChanged = composer.g(onItemClick) or composer.i(item)
                var detailsClick = composer.R()
                if (detailsChanged || detailsClick === emptyMarker) {
                    detailsClick = ItemClickAction(onItemClick, item, 7)
                    composer.n0(detailsClick)
                }
                val detailsModifier = c0.c_2.C(w.l_2.l(detailsBorder, false, null, detailsClick as Function0<*>, 15), 14f, 0.0f, 2)
                val center = u1.c_2.v
                val detailsBoxPolicy = c0.p_2.d(center, false)
                val detailsKey = composer.T.hashCode()
                val detailsLocalMap = composer.m()
                val detailsMaterialized = u1.a_2.c(composer, detailsModifier)
                composer.g0()
                if (composer.S) {
                    composer.l(nodeConstructor)
                } else {
                    composer.q0()
                }
                g1.t_2.H(composer, detailsBoxPolicy, setMeasurePolicy)
                g1.t_2.H(composer, detailsLocalMap, setLocalMap)
                v1.n_2.o(detailsKey, composer, setCompositeKey, composer, applyOnInsert)
                g1.t_2.H(composer, detailsMaterialized, setModifier)
                val detailsRowPolicy = c0.d2_2.a(c0.i_2.h(4f), centerVertically, composer, 54)
                val detailsRowKey = composer.T.hashCode()
                val detailsRowLocalMap = composer.m()
                val detailsRowMaterialized = u1.a_2.c(composer, modifier)
                composer.g0()
                if (composer.S) {
                    composer.l(nodeConstructor)
                } else {
                    composer.q0()
                }
                g1.t_2.H(composer, detailsRowPolicy, setMeasurePolicy)
                g1.t_2.H(composer, detailsRowLocalMap, setLocalMap)
                v1.n_2.o(detailsRowKey, composer, setCompositeKey, composer, applyOnInsert)
                g1.t_2.H(composer, detailsRowMaterialized, setModifier)
                e3_2.b(op.g_2.C(), null, c0.j2_2.o(modifier, 17f), white, composer, 3504, 0)
                t8_2.b(
                    "Details", null, white, oc.a_2.H(13), j3.v_2.y, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composer, 200070, 0, 131026
                )
                // The first q(true) matches the g0 of the details row, and the second matches that
                // of the details box.
                composer.q(true)
                composer.q(true)
                val secondaryModifier = w.l_2.i(
                    y1.g_2.c(c0.j2_2.o(modifier, buttonHeight), k0.e_2.a(cornerRadius)), borderWidth,
                    b2.w_2.c(0.35f, white), k0.e_2.a(cornerRadius)
                )
                // The secondary button wraps onSecondaryClick for the same item through
                // ItemClickAction with 8. Its box holds only an icon, with no label.
                val secondaryChanged = composer.g(onSecondaryClick) or composer.i(item)
                var secondaryClick = composer.R()
                if (secondaryChanged || secondaryClick === emptyMarker) {
                    secondaryClick = ItemClickAction(onSecondaryClick, item, 8)
                    composer.n0(secondaryClick)
                }
                val secondaryClickable = w.l_2.l(secondaryModifier, false, null, secondaryClick as Function0<*>, 15)
                val secondaryBoxPolicy = c0.p_2.d(center, false)
                val secondaryKey = composer.T.hashCode()
                val secondaryLocalMap = composer.m()
                val secondaryMaterialized = u1.a_2.c(composer, secondaryClickable)
                composer.g0()
                if (composer.S) {
                    composer.l(nodeConstructor)
                } else {
                    composer.q0()
                }
                g1.t_2.H(composer, secondaryBoxPolicy, setMeasurePolicy)
                g1.t_2.H(composer, secondaryLocalMap, setLocalMap)
                v1.n_2.o(secondaryKey, composer, setCompositeKey, composer, applyOnInsert)
                g1.t_2.H(composer, secondaryMaterialized, setModifier)
                e3_2.b(bp.e_2.z(), null, c0.j2_2.o(modifier, 20f), white, composer, 3504, 0)
                // These four q(true) calls match, in order, the g0 of the secondary box, the
                // action row, the text column and the outer page box.
                composer.q(true)
                composer.q(true)
                composer.q(true)
                composer.q(true)
                return Unit
            }
            else -> {
                // Reached for kind 1, since kind is a val that the constructors set only to 0 or
                // 1.
                val watchViewModel = arg1 as WatchViewModel
                val userProfile = arg2 as UserProfile?
                val homeViewModel = arg3 as HomeViewModel
                val animeDetailViewModel = arg4 as AnimeDetailViewModel
                val navController = arg5 as e8.a0_2
                val onBack = arg6 as Function0<*>
                val backStackEntry = value as e8.j_2
                val composer = composerArgument as g1.s_2
                val arguments = backStackEntry.y
                // Each route argument is looked up by name through xf.o_2.f on arguments.f().
                val animeId = xf.o_2.f("animeId", arguments.f()) ?: ""
                // A missing value becomes "1" and then 1, a non-numeric value such as "abc" also
                // gives 1, and "5" gives 5.
                val episodeNumber = (xf.o_2.f("episodeNumber", arguments.f()) ?: "1").toIntOrNull() ?: 1
                val server = xf.o_2.f("server", arguments.f())
                val lang = xf.o_2.f("lang", arguments.f())
                val offlinePath = xf.o_2.f("offlinePath", arguments.f())
                val offlineTitle = xf.o_2.f("offlineTitle", arguments.f())
                val resumeAtArgument = xf.o_2.f("resumeAt", arguments.f())
                // resumeAt is null when the argument is absent or not a number: "12.5" gives 12.5
                // and "x" gives null.
                val resumeAt = resumeAtArgument?.toDoubleOrNull()
                val standaloneTitle = xf.o_2.f("standaloneTitle", arguments.f())
                // A null profile counts as not premium.
                val isPremium = userProfile != null && userProfile.isPremium
                // Only the three references handed to e_2 are checked; watchViewModel and onBack
                // go straight to WatchScreenCall and play no part in rebuilding episodeAction.
                val actionChanged = composer.i(homeViewModel) or composer.i(animeDetailViewModel) or composer.i(navController)
                var episodeAction = composer.R()
                if (actionChanged || episodeAction === emptyMarker) {
                    episodeAction = com.elvarex.cloudstream3.e_2(27, homeViewModel, animeDetailViewModel, navController)
                    composer.n0(episodeAction)
                }
                // server, lang, offlinePath, offlineTitle and standaloneTitle reach
                // WatchScreenCall as null when they are absent from the route.
                WatchScreenCall(
                    animeId, episodeNumber, server, lang, offlinePath, offlineTitle, resumeAt, standaloneTitle,
                    watchViewModel, isPremium, episodeAction as Function0<*>, onBack, composer, 0
                )
                return Unit
            }
        }
    }
}
