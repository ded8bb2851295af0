package app.home

import app.chat.ApiConfig
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import app.ui.layout.t2_2
import app.compose.e3_2
import app.compose.s5_2
import app.compose.t8_2
import cards.CardLambdas
import com.gallavex.belvirel.data.models.AnimeItem
import common.CommonLambdas
import common.ModifierUtils
import effects.EffectLambdas
import format.Formatting
import sections.SectionLambdas
import app.theme.ColorTokens
import titles.TitleText
import g1.R
import g1.S
import g1.T
import g1.U
import g1.X
import g1.d
import g1.d0
import g1.e
import g1.e0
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
import yj.a
import ok.a
import ok.t
import yj.r
import yj.s
import yj.t

object HomeScreen {

    @JvmStatic
    fun HeroBanner(item: AnimeItem, onClick: ok.a_2, onLongClick: ok.a_2, composer: g1.s_2, changed: Int) {
        composer.e0(-572396622)
        // Each argument takes three flag bits: 4/32/256 mean it changed since the last pass,
        // 2/16/128 mean it compared equal.
        val dirty = changed or (if (composer.i(item)) 4 else 2) or (if (composer.i(onClick)) 32 else 16) or (if (composer.i(onLongClick)) 256 else 128)
        // The body is skipped only when bit 0 is clear and item, onClick and onLongClick all carry
        // their "equal" flags (0x92).
        if (composer.U(dirty and 1, (dirty and 0x93) != 146)) {
            val bannerUrl = item.bannerUrl
            // bannerUrl is preferred; item.imageUrl is used when bannerUrl is null or R0 holds for
            // it.
            var imgUrl: String = if (bannerUrl != null && !ln.q_2.R0(bannerUrl)) bannerUrl else item.imageUrl
            if (ln.q_2.R0(imgUrl)) {
                imgUrl = ""
            }
            val modifierCompanion = u1.o_2.b
            val boxModifier = c0.j2_2.i(c0.j2_2.g(modifierCompanion, 1.0f), 340f)
            val cornerRadius = 24f
            val clippedModifier = y1.g_2.c(boxModifier, k0.e_2.c(0.0f, 0.0f, cornerRadius, cornerRadius, 3))
            val boxPolicy = c0.p_2.d(u1.c_2.r, false)
            // The key, locals and modifier are read before g0 opens the node so they describe this
            // call site, not the new child.
            val compositeKey = composer.T.hashCode()
            val localMap = composer.m()
            val boxMaterialized = u1.a_2.c(composer, clippedModifier)
            val nodeFactory = u2.g_2.b
            composer.g0()
            // Here S means a new node must be built; otherwise q0 reuses the existing one and only
            // the setters below apply.
            if (composer.S) {
                composer.l(nodeFactory)
            } else {
                composer.q0()
            }
            val setMeasurePolicy = u2.g_2.f_2
            g1.t_2.H(composer, boxPolicy, setMeasurePolicy)
            val setLocalMap = u2.g_2.e
            g1.t_2.H(composer, localMap, setLocalMap)
            val setCompositeKey = u2.g_2.g
            g1.t_2.y(composer, compositeKey, setCompositeKey)
            val reuseUpdate = u2.g_2.h
            g1.t_2.D(composer, reuseUpdate)
            val setModifier = u2.g_2.d
            g1.t_2.H(composer, boxMaterialized, setModifier)
            // Relative poster paths are resolved against the image host
            val posterUrl: String? = if (ln.q_2.R0(imgUrl)) {
                null
            } else if (!ln.x_2.w0(imgUrl, "http", false)) {
                ApiConfig.url("https://api.reanime.to/img/poster/") + imgUrl
            } else {
                imgUrl
            }
            if (posterUrl != null) {
                // Each branch opens a group with its own key, so switching between image and
                // placeholder does not reuse the other branch's slots.
                composer.d0(491381359)
                val imageTitle = TitleText.displayTitle(item, composer)
                val imageModifier = c0.j2_2.e(modifierCompanion, 1.0f)
                // The layer lambda is built once, when the slot still holds g1.n_2.a. n0 stores it
                // so later passes reuse the same instance.
                var layerBlock: Any? = composer.R()
                if (layerBlock === g1.n_2.a) {
                    layerBlock = EffectLambdas(14)
                    composer.n0(layerBlock)
                }
                z0.i_2.a(posterUrl, imageTitle, b2.d0_2.u(imageModifier, layerBlock as ok.k), s2.g_2.a, composer, 1573248, 1976)
                composer.q(false)
            } else {
                composer.d0(491764178)
                c0.p_2.a(w.l_2.g(c0.j2_2.e(modifierCompanion, 1.0f), ColorTokens.placeholder(), b2.d0_2.b), composer, 0)
                composer.q(false)
            }
            val overlayModifier = c0.j2_2.e(modifierCompanion, 1.0f)
            val shadeColor = b2.w_2.b
            // The shade gets darker along the gradient (alpha 0.25, 0.55, 0.88, 0.95 at stops 0,
            // 0.4, 0.75, 1.0). Stop positions must stay ascending.
            c0.p_2.a(
                w.l_2.f(
                    overlayModifier,
                    ec.g_2.P(
                        yj.l_2(0.0f, b2.w_2(b2.w_2.c(0.25f, shadeColor))),
                        yj.l_2(0.4f, b2.w_2(b2.w_2.c(0.55f, shadeColor))),
                        yj.l_2(0.75f, b2.w_2(b2.w_2.c(0.88f, shadeColor))),
                        yj.l_2(1.0f, b2.w_2(b2.w_2.c(0.95f, shadeColor)))
                    ),
                    null,
                    6
                ),
                composer,
                6
            )
            val contentAlignment = u1.c_2.x
            val columnModifier = c0.c_2.A(c0.u_2.a.a(modifierCompanion, contentAlignment), 20f)
            val columnPolicy = c0.y_2.a(c0.i_2.c, u1.c_2.D, composer, 0)
            val columnKey = composer.T.hashCode()
            val columnLocals = composer.m()
            val columnMaterialized = u1.a_2.c(composer, columnModifier)
            composer.g0()
            if (composer.S) {
                composer.l(nodeFactory)
            } else {
                composer.q0()
            }
            g1.t_2.H(composer, columnPolicy, setMeasurePolicy)
            g1.t_2.H(composer, columnLocals, setLocalMap)
            // This passes the same key and reuse setter as g1.t_2.y and g1.t_2.D in the outer box.
            v1.n_2.o(columnKey, composer, setCompositeKey, composer, reuseUpdate)
            g1.t_2.H(composer, columnMaterialized, setModifier)
            val heroTitle = TitleText.displayTitle(item, composer)
            val textColor = b2.w_2.f
            t8_2.b(heroTitle, null, textColor, oc.a_2.H(28), j3.v_2.B, null, 0L, null, null, 0L, 2, false, 2, 0, null, composer, 200064,
                3120, 120786)
            val smallSpacing = 8f
            c0.c_2.h(composer, c0.j2_2.i(modifierCompanion, smallSpacing))
            val rowSpacing = 12f
            val rowArrangement = c0.i_2.h(rowSpacing)
            val centerVertically = u1.c_2.B
            val infoRowPolicy = c0.d2_2.a(rowArrangement, centerVertically, composer, 54)
            val infoRowKey = composer.T.hashCode()
            val infoRowLocals = composer.m()
            val infoRowMaterialized = u1.a_2.c(composer, modifierCompanion)
            composer.g0()
            if (composer.S) {
                composer.l(nodeFactory)
            } else {
                composer.q0()
            }
            g1.t_2.H(composer, infoRowPolicy, setMeasurePolicy)
            g1.t_2.H(composer, infoRowLocals, setLocalMap)
            v1.n_2.o(infoRowKey, composer, setCompositeKey, composer, reuseUpdate)
            g1.t_2.H(composer, infoRowMaterialized, setModifier)
            val malScore = item.malScore
            // The empty group keeps the slot layout parallel to the badge branch when there is no
            // score.
            if (malScore == null) {
                composer.d0(199922989)
                composer.q(false)
            } else {
                composer.d0(199922990)
                // For a fractional score, toInt drops the fraction before formatting, so 8.7 is
                // passed on as 8.
                val score = malScore.toInt()
                val badgeBackground = w.l_2.g(modifierCompanion, b2.w_2.c(0.15f, textColor), k0.e_2.a(smallSpacing))
                val badgeSpacing = 4f
                val badgeModifier = c0.c_2.B(badgeBackground, 10f, badgeSpacing)
                val badgePolicy = c0.d2_2.a(c0.i_2.a, centerVertically, composer, 48)
                val badgeKey = composer.T.hashCode()
                val badgeLocals = composer.m()
                val badgeMaterialized = u1.a_2.c(composer, badgeModifier)
                composer.g0()
                if (composer.S) {
                    composer.l(nodeFactory)
                } else {
                    composer.q0()
                }
                g1.t_2.H(composer, badgePolicy, setMeasurePolicy)
                g1.t_2.H(composer, badgeLocals, setLocalMap)
                v1.n_2.o(badgeKey, composer, setCompositeKey, composer, reuseUpdate)
                g1.t_2.H(composer, badgeMaterialized, setModifier)
                val starIcon = z0.g_2.d()
                val starColor = b2.d0_2.d(4294956800L)
                e3_2.b(starIcon, null, c0.j2_2.o(modifierCompanion, 14f), starColor, composer, 3504, 0)
                c0.c_2.h(composer, c0.j2_2.s(modifierCompanion, badgeSpacing))
                t8_2.b(Formatting.decimalString(score, 1), null, textColor, oc.a_2.H(13), j3.v_2.z, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, composer, 200064, 0, 131026)
                // q(true) closes the badge row node, and q(false) then closes the group opened by
                // d0.
                composer.q(true)
                composer.q(false)
            }
            val year = item.year
            // year is passed as null when absent, and the remaining parts are joined with " • ".
            t8_2.b(zj.n_2.T(zj.l_2.w(if (year != null) year.toString() else null,
                item.status), " \u2022 ", null, null, null, 62), null, b2.w_2.c(0.7f, textColor), oc.a_2.H(13), null,
                null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3456, 0, 131058)
            composer.q(true)
            c0.c_2.h(composer, c0.j2_2.i(modifierCompanion, 16f))
            val buttonRowPolicy = c0.d2_2.a(c0.i_2.h(rowSpacing), u1.c_2.A, composer, 6)
            val buttonRowKey = composer.T.hashCode()
            val buttonRowLocals = composer.m()
            val buttonRowMaterialized = u1.a_2.c(composer, modifierCompanion)
            composer.g0()
            if (composer.S) {
                composer.l(nodeFactory)
            } else {
                composer.q0()
            }
            g1.t_2.H(composer, buttonRowPolicy, setMeasurePolicy)
            g1.t_2.H(composer, buttonRowLocals, setLocalMap)
            v1.n_2.o(buttonRowKey, composer, setCompositeKey, composer, reuseUpdate)
            g1.t_2.H(composer, buttonRowMaterialized, setModifier)
            val contentPadding = c1.g0_2.a
            val primaryColors = c1.g0_2.a(ColorTokens.accent(), 0L, 0L, 0L, composer, 14)
            s5_2.b(onClick, null, false, k0.e_2.a(rowSpacing), primaryColors, null, null, null, heroPrimaryButtonContent, composer,
                ((dirty shr 3) and 0xe) or 0x30000000, 486)
            val outlinedShape = k0.e_2.a(rowSpacing)
            val outlinedBorder = w.l_2.a(1f, b2.w_2.c(0.5f, textColor))
            s5_2.h(onLongClick, null, false, outlinedShape, c1.g0_2.f(textColor, 0L, composer, 13), outlinedBorder, null,
                heroSecondaryButtonContent, composer, ((dirty shr 6) and 0xe) or 0x30180000, 422)
            // This closes the button row, the column and the outer box opened above.
            v1.n_2.t(composer, true, true, true)
        } else {
            composer.X()
        }
        // On invalidation the scope reruns this function with the same arguments and the original
        // changed flags.
        val scope = composer.u()
        if (scope != null) {
            scope.d = CardLambdas(changed, 13, item, onClick, onLongClick)
        }
    }

    @JvmStatic
    fun HomeContent(state: HomeUiState, onCardClick: ok.k, onWatchClick: ok.p_2, onBack: ok.a_2, onAction: ok.k, enabled: Boolean, composer: g1.s_2, changed: Int) {
        composer.e0(103803792)
        // enabled is compared with h, the Boolean variant. Bits 131072/65536 are its changed/equal
        // flags.
        val dirty = changed or (if (composer.i(state)) 4 else 2) or (if (composer.i(onCardClick)) 32 else 16) or (if (composer.i(onWatchClick)) 256 else 128) or (if (composer.i(onBack)) 2048 else 1024) or (if (composer.i(onAction)) 16384 else 8192) or (if (composer.h(enabled)) 131072 else 65536)
        // 74898 is 0x12492, the case where all six arguments compared equal and bit 0 is clear.
        if (composer.U(dirty and 1, (0x12493 and dirty) != 74898)) {
            // label is read on every pass, so the content check below compares it with g on each
            // pass.
            val label = audioTrackLabel(composer)
            val listModifier = c0.j2_2.e(u1.o_2.b, 1.0f)
            // The content lambda captures every argument plus label, so any change to one of them
            // rebuilds it.
            val invalid = ((dirty and 0x70) == 32) or (((dirty and 0x380) == 256) or composer.i(state) or composer.g(label)) or
                ((dirty and 0x1c00) == 2048) or ((0xe000 and dirty) == 16384) or ((dirty and 0x70000) == 131072)
            var content: Any? = composer.R()
            if (invalid || content === g1.n_2.a) {
                val listContent = HomeListContent(state, onWatchClick, label, onCardClick, onBack, onAction, enabled)
                composer.n0(listContent)
                content = listContent
            }
            com.google.android.gms.internal.cast.o_2.d(listModifier, null, null, null, null, null, false, null, content as ok.k, composer, 6,
                510)
        } else {
            composer.X()
        }
        val scope = composer.u()
        if (scope != null) {
            scope.d = HomeLambdas(state, onCardClick, onWatchClick, onBack, onAction, enabled, changed, 1)
        }
    }

    @JvmStatic
    fun SectionHeader(title: String, onSeeAll: ok.a_2?, composer: g1.s_2, changed: Int, defaults: Int) {
        composer.e0(1392443092)
        // Bit 2 of defaults means onSeeAll was omitted. Its flags are then forced to 0x30 and no
        // comparison is made.
        val seeAllDefault = defaults and 2
        val dirty: Int
        var seeAll: ok.a_2?
        if (seeAllDefault != 0) {
            dirty = changed or 0x30
            seeAll = onSeeAll
        } else {
            seeAll = onSeeAll
            dirty = changed or (if (composer.i(onSeeAll)) 32 else 16)
        }
        if (composer.U(dirty and 1, (dirty and 0x13) != 18)) {
            if (seeAllDefault != 0) {
                // An omitted onSeeAll is treated as null, which hides the "See all" link.
                seeAll = null
            }
            val modifierCompanion = u1.o_2.b
            val rowModifier = c0.c_2.B(c0.j2_2.g(modifierCompanion, 1.0f), 20f, 10f)
            val rowPolicy = c0.d2_2.a(c0.i_2.g, u1.c_2.B, composer, 54)
            val compositeKey = composer.T.hashCode()
            val localMap = composer.m()
            val rowMaterialized = u1.a_2.c(composer, rowModifier)
            val nodeFactory = u2.g_2.b
            composer.g0()
            if (composer.S) {
                composer.l(nodeFactory)
            } else {
                composer.q0()
            }
            g1.t_2.H(composer, rowPolicy, u2.g_2.f_2)
            g1.t_2.H(composer, localMap, u2.g_2.e)
            g1.t_2.y(composer, compositeKey, u2.g_2.g)
            g1.t_2.D(composer, u2.g_2.h)
            g1.t_2.H(composer, rowMaterialized, u2.g_2.d)
            t8_2.b(title, null, ColorTokens.titleText(), oc.a_2.H(18), j3.v_2.A, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                199686, 0, 131026)
            if (seeAll != null) {
                composer.d0(-1878127426)
                val linkColor = ColorTokens.accent()
                val linkSize = oc.a_2.H(13)
                val linkWeight = j3.v_2.y
                // The link is clickable only through seeAll. The else branch draws nothing.
                t8_2.b("See all", w.l_2.l(modifierCompanion, false, null, seeAll, 15), linkColor, linkSize, linkWeight, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, composer, 199686, 0, 131024)
                composer.q(false)
            } else {
                composer.d0(-1877982966)
                composer.q(false)
            }
            composer.q(true)
        } else {
            composer.X()
        }
        val scope = composer.u()
        if (scope != null) {
            // seeAll and defaults are passed back, so a restarted call applies the same default.
            scope.d = SectionLambdas(title, seeAll, changed, defaults)
        }
    }

    @JvmStatic
    fun BottomNavBar(selectedTab: NavTab, onSelect: ok.k, blurState: ih.q_2, modifier: u1.r_2, composer: g1.s_2, changed: Int) {
        composer.e0(-1793822402)
        // selectedTab is compared by ordinal, so two tabs with equal ordinals would count as
        // unchanged.
        val dirty = changed or (if (composer.e(selectedTab.ordinal)) 4 else 2) or (if (composer.i(onSelect)) 32 else 16) or (if (composer.g(modifier)) 2048 else 1024)
        if (composer.U(dirty and 1, (dirty and 0x493) != 1170)) {
            val blurredModifier = ih.e_2.e(w.l_2.g(c0.j2_2.g(modifier, 1.0f), ColorTokens.navBarBackground(), b2.d0_2.b), blurState,
                ih.r_2(z0.n_2.j(ih.t_2(b2.w_2.c(0.62f, b2.w_2.b))), 40f, 0.08f, 17))
            // The pointer handler is shared and cached on first use, so the input modifier keeps
            // the same key across passes.
            var pointerHandler: Any? = composer.R()
            val empty = g1.n_2.a
            if (pointerHandler === empty) {
                pointerHandler = NavBarPointerHandler.instance
                composer.n0(pointerHandler)
            }
            val handler = pointerHandler as PointerInputEventHandler
            val inputModifier = o2.i0_2.a(blurredModifier, yj.b0_2.a, handler)
            val insetsCache = t2_2.w
            val paddedModifier = c0.c_2.K(inputModifier, c0.b_2.e(composer).e)
            val columnPolicy = c0.y_2.a(c0.i_2.c, u1.c_2.D, composer, 0)
            val columnKey = composer.T.hashCode()
            val columnLocals = composer.m()
            val columnMaterialized = u1.a_2.c(composer, paddedModifier)
            val columnFactory = u2.g_2.b
            composer.g0()
            if (composer.S) {
                composer.l(columnFactory)
            } else {
                composer.q0()
            }
            g1.t_2.H(composer, columnPolicy, u2.g_2.f_2)
            g1.t_2.H(composer, columnLocals, u2.g_2.e)
            g1.t_2.y(composer, columnKey, u2.g_2.g)
            g1.t_2.D(composer, u2.g_2.h)
            g1.t_2.H(composer, columnMaterialized, u2.g_2.d)
            val modifierCompanion = u1.o_2.b
            val dividerModifier = c0.j2_2.i(c0.j2_2.g(modifierCompanion, 1.0f), 1f)
            val edgeColor = b2.w_2.j
            val lineColor = b2.w_2.f
            c0.p_2.a(
                w.l_2.f(
                    dividerModifier,
                    ec.g_2.J(
                        yj.l_2(0.0f, b2.w_2(edgeColor)),
                        yj.l_2(0.15f, b2.w_2(b2.w_2.c(0.08f, lineColor))),
                        yj.l_2(0.85f, b2.w_2(b2.w_2.c(0.08f, lineColor))),
                        yj.l_2(1.0f, b2.w_2(edgeColor))
                    ),
                    null,
                    6
                ),
                composer,
                6
            )
            // This list is built once and fixes both the display order and the index each tab uses
            // into itemHandles.
            var entries: Any? = composer.R()
            if (entries === empty) {
                entries = z0.n_2.k(
                    yj.r_2(NavTab.Calendar, ca.o_2.s(), "Schedule"),
                    yj.r_2(NavTab.Home, oc.a_2.D(), "Home"),
                    yj.r_2(NavTab.Search, zj.e0_2.a(), "Search"),
                    yj.r_2(NavTab.Bookmarks, bp.m_2.q(), "Watchlist"),
                    yj.r_2(NavTab.Settings, uk.g0_2.x(), "Settings")
                )
                composer.n0(entries)
            }
            val navItems = entries as List<*>
            // The handles are created once, one per entry. Their count must match navItems,
            // because each one is looked up by the item's index.
            var handles: Any? = composer.R()
            if (handles === empty) {
                val size = navItems.size
                val created = ArrayList<z1.w_2>(size)
                for (index in 0 until size) {
                    created.add(z1.w_2())
                }
                composer.n0(created)
                handles = created
            }
            val itemHandles = handles as List<*>
            val rowModifier = w.l_2.o(c0.j2_2.i(c0.c_2.B(c0.j2_2.g(modifierCompanion, 1.0f), 8f, 4f), 60f))
            val rowPolicy = c0.d2_2.a(c0.i_2.f, u1.c_2.B, composer, 54)
            val rowKey = composer.T.hashCode()
            val rowLocals = composer.m()
            val rowMaterialized = u1.a_2.c(composer, rowModifier)
            val rowFactory = u2.g_2.b
            composer.g0()
            if (composer.S) {
                composer.l(rowFactory)
            } else {
                composer.q0()
            }
            g1.t_2.H(composer, rowPolicy, u2.g_2.f_2)
            g1.t_2.H(composer, rowLocals, u2.g_2.e)
            g1.t_2.y(composer, rowKey, u2.g_2.g)
            g1.t_2.D(composer, u2.g_2.h)
            g1.t_2.H(composer, rowMaterialized, u2.g_2.d)
            // The loop sits inside one group. Each item claims its slots in list order, so the
            // order of entries must stay stable.
            composer.d0(744722911)
            navItems.forEachIndexed { index, element ->
                val entry = element as Triple<*, *, *>
                val tab = entry.r as NavTab
                val icon = entry.s as h2.f
                val label = entry.t as String
                val selected = selectedTab == tab
                val itemModifier = ModifierUtils.indexedModifier(itemHandles, true, index)
                // onSelect's change flag is 32 within the 0x70 bits, as in the dirty computation
                // above.
                val onSelectChanged = (dirty and 0x70) == 32
                val invalid = composer.e(tab.ordinal) or onSelectChanged
                var action: Any? = composer.R()
                // The select action is rebuilt when this tab's ordinal or onSelect changed.
                // Otherwise the stored one is reused.
                if (invalid || action === empty) {
                    action = SelectTabAction(onSelect, tab, 1)
                    composer.n0(action)
                }
                NavBarItem(icon, label, selected, itemModifier, action as ok.a_2, composer, 6)
            }
            // This closes the row and then the column that holds the divider.
            v1.n_2.t(composer, false, true, true)
        } else {
            composer.X()
        }
        val scope = composer.u()
        if (scope != null) {
            scope.d = CommonLambdas(selectedTab, onSelect, blurState, modifier, changed, 4)
        }
    }

}
