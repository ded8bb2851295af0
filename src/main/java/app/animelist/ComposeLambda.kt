/*
 * Runs one of many small UI bodies, picked by kind, using the two values captured in capture1 and
 * capture2 and the three arguments given to invoke. Bodies 9, 13 and 15 to 21 sit in private
 * helpers. Most bodies cast p2 to the composer and p3 to an Int of change bits. Kind 2 instead
 * takes plain Floats and kind 7 takes a span style and a range. Drawing bodies call composer.X()
 * instead of drawing when the change-bit test fails, and they return yj.b0_2.a. Kinds 4, 20 and 21
 * return a built value instead. Callbacks are read back with composer.R() and rebuilt only when an
 * input check returns true or the slot holds g1.n_2.a.
 */
package app.animelist

import app.chat.ApiConfig
import android.graphics.Typeface
import android.text.Spannable
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import app.ui.layout.d2_2
import app.ui.layout.g2_2
import app.ui.layout.h2_2
import app.ui.layout.j2_2
import app.ui.layout.o1_2
import app.compose.e3_2
import app.compose.q5_2
import app.compose.t8_2
import catalog.CatalogComponents
import catalog.CatalogState
import catalog.CatalogViewModel
import collection.CollectionActions
import collection.CollectionScreen
import collection.CollectionState
import com.gallavex.belvirel.data.models.AnimeDetails
import com.gallavex.belvirel.data.models.ChatMemberProfile
import com.gallavex.belvirel.data.models.ServerInfo
import common.ScreenLambda
import components.ComponentAction
import details.GenreClickAction
import device.DeviceInfo
import app.snapshot.w2
import app.snapshot.z0_2
import app.anime.ui2.l1_2
import localization.Strings
import members.MembersComponents
import members.MembersState
import playback.ScrollToTopAction
import playback.ServerListContent
import profile.ProfileSections
import profile.SetStateAction
import profile.SuspendAction
import refresh.RefreshState
import t9.u0_2
import theme.AppColors
import w.b1_2
import w.y0
import watchlist.WatchlistStatus
import watchlist.WatchlistStatuses
import welcome.WelcomeBackdrop
import welcome.WelcomeScreen
import welcome.WelcomeState
import welcome.WelcomeViewModel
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
import g1.l
import g1.m
import g1.n0
import g1.q
import g1.q0
import g1.u
import r3.a
import a2.a
import c0.c
import yj.a
import yj.r
import yj.s
import g1.k

/**
 * Three-argument composable lambdas merged into one class; [kind] selects the body that [invoke] runs
 * with the two captured values.
 */
@Suppress("UNCHECKED_CAST")
class ComposeLambda(
    val kind: Int,
    val capture1: Any?,
    val capture2: Any?,
) : kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?> {

    // Sub/Dub audio toggle with a note when the server has no dub.
    private fun drawAudioSection(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // A null serverInfo leaves both chips enabled and adds no note, because every Sub-only
        // test below needs a non-null server whose supportsDub is false.
        val serverInfo = capture1 as ServerInfo?
        val dubSelected = capture2 as z0_2<*>
        val composer = composerArg as g1.s_2
        val changed = changedArg as Int
        // The second argument is true unless the bits under mask 0x11 equal exactly 16. For
        // example, changed = 16 gives false, while 0 or 17 give true. When the call returns false,
        // nothing below is emitted and composer.X() runs in the else branch instead.
        if (composer.U(changed and 1, (changed and 0x11) != 16)) {
            val spacing = 8f
            // The column gaps, the row gaps and the chip corner radius all come from this one
            // spacing value of 8, so changing it changes all three together.
            val columnPolicy = c0.y_2.a(c0.i_2.h(spacing), u1.c_2.D, composer, 6)
            val columnKeyHash = java.lang.Long.hashCode(composer.T)
            val columnLocals = composer.m()
            val base = u1.o_2.b
            val columnModifier = u1.a_2.c(composer, base)
            val nodeFactory = u2.g_2.b
            // Every container in this file is emitted in this same order. First g0(), then
            // l(nodeFactory) when composer.S is true or q0() otherwise, then H, H, y, D, H with
            // the measure policy, the locals, the key hash and the modifier. Each such opening is
            // matched later by one q(true), and the openings and their matches must stay balanced.
            composer.g0()
            if (composer.S) {
                composer.l(nodeFactory)
            } else {
                composer.q0()
            }
            val setMeasurePolicy = u2.g_2.f_2
            g1.t_2.H(composer, columnPolicy, setMeasurePolicy)
            val setLocals = u2.g_2.e
            g1.t_2.H(composer, columnLocals, setLocals)
            val setKeyHash = u2.g_2.g
            g1.t_2.y(composer, columnKeyHash, setKeyHash)
            val applyKeyHash = u2.g_2.h
            g1.t_2.D(composer, applyKeyHash)
            val setModifier = u2.g_2.d
            g1.t_2.H(composer, columnModifier, setModifier)
            t8_2.b("Audio", null, AppColors.textSecondary(), oc.a_2.H(13), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3078, 0, 131058)
            // subOnly is 1 only for a known server whose supportsDub is false. A dub-capable
            // server or a null one gives 0, which keeps the Dub chip enabled.
            val subOnly = if (serverInfo != null && !serverInfo.supportsDub) 1 else 0
            val rowSpacing = c0.i_2.h(spacing)
            val rowModifier = j2_2.g(base, 1.0f)
            val rowPolicy = d2_2.a(rowSpacing, u1.c_2.A, composer, 6)
            val rowKeyHash = java.lang.Long.hashCode(composer.T)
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
            v1.n_2.o(rowKeyHash, composer, setKeyHash, composer, applyKeyHash)
            g1.t_2.H(composer, rowMaterialized, setModifier)
            // This d0 before the option loop pairs with the first q(false) after the loop.
            composer.d0(1108137989)
            // Sub is paired with false and Dub with true. That Boolean is both what a click writes
            // into dubSelected and what the highlight test compares against.
            val options = arrayOf(yj.l_2(false, "Sub"), yj.l_2(true, "Dub"))
            for (option in z0.n_2.k(options) as List<Pair<*, *>>) {
                val isDub = option.r as Boolean
                val label = option.s as String
                // Only the Dub option can be disabled, and only when subOnly is 1. Sub is always
                // enabled.
                val enabled = if (isDub && subOnly != 0) 0 else 1
                // Because dubSelected holds a Boolean, exactly one chip is highlighted for either
                // value. This includes a disabled Dub chip if dubSelected is still true on a
                // Sub-only server.
                val selected = if ((dubSelected.value as Boolean) == isDub) 1 else 0
                if (!(1.0f > 0.0)) {
                    d0.a_2.a("invalid weight; must be greater than zero")
                }
                // The chip background is rounded with k0.e_2.a(spacing). It is filled with the
                // accent colour when selected, or surfaceVariant otherwise.
                val background = w.l_2.g(
                    y1.g_2.c(o1_2(1.0f, true), k0.e_2.a(spacing)),
                    if (selected != 0) AppColors.accent() else AppColors.surfaceVariant(),
                    b2.d0_2.b
                )
                val clickable: u1.r_2
                // A disabled chip gets no click handler at all: clickable falls back to the plain
                // base modifier, so taps on it change nothing.
                if (enabled != 0) {
                    composer.d0(913347354)
                    val isDubChanged = composer.h(isDub)
                    var onClick = composer.R()
                    // The stored SetStateAction is reused until composer.h(isDub) returns true or
                    // the slot still holds the empty marker, so each chip keeps one handler across
                    // runs.
                    if (isDubChanged || onClick === g1.n_2.a) {
                        onClick = SetStateAction(isDub, dubSelected, 1)
                        composer.n0(onClick)
                    }
                    clickable = w.l_2.l(base, false, null, onClick as kotlin.jvm.functions.Function0<Unit>, 15)
                    composer.q(false)
                } else {
                    composer.d0(913348453)
                    composer.q(false)
                    clickable = base
                }
                // Alpha is 0.35 for a disabled chip and 1.0 otherwise. The
                // background-then-clickable chain is wrapped before the padding of 10 is added.
                val chipModifier = c0.c_2.C(y1.g_2.a(background.d(clickable), if (enabled != 0) 1.0f else 0.35f), 0.0f, 10f, 1)
                val boxPolicy = c0.p_2.d(u1.c_2.v, false)
                val boxKeyHash = java.lang.Long.hashCode(composer.T)
                val boxLocals = composer.m()
                val boxModifier = u1.a_2.c(composer, chipModifier)
                val boxFactory = u2.g_2.b
                composer.g0()
                if (composer.S) {
                    composer.l(boxFactory)
                } else {
                    composer.q0()
                }
                g1.t_2.H(composer, boxPolicy, u2.g_2.f_2)
                g1.t_2.H(composer, boxLocals, u2.g_2.e)
                g1.t_2.y(composer, boxKeyHash, u2.g_2.g)
                g1.t_2.D(composer, u2.g_2.h)
                g1.t_2.H(composer, boxModifier, u2.g_2.d)
                // Selected text uses onAccent so it stands apart from the accent background.
                // Unselected text uses textPrimary.
                val textColor = if (selected != 0) AppColors.onAccent() else AppColors.textPrimary()
                val fontSize = oc.a_2.H(13)
                val weight = j3.v_2.z
                t8_2.b(label, null, textColor, fontSize, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 199680, 0, 131026)
                composer.q(true)
            }
            // This q(false) matches the d0 before the loop, and the q(true) after it matches the
            // row's opening. As a result, the note that follows belongs to the column beneath the
            // chips rather than to the row.
            composer.q(false)
            composer.q(true)
            // This is the same condition as subOnly. The note text is built from
            // serverInfo.displayName followed by " is Sub-only.".
            if (serverInfo != null && !serverInfo.supportsDub) {
                composer.d0(944532366)
                t8_2.b(v1.n_2.h(serverInfo.displayName, " is Sub-only."), null, AppColors.textMuted(), oc.a_2.H(11), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131058)
                composer.q(false)
            } else {
                composer.d0(944803368)
                composer.q(false)
            }
            // Matches the column opened at the top of the section.
            composer.q(true)
        } else {
            composer.X()
        }
        // Like every drawing body, this returns yj.b0_2.a, so the caller receives no value from
        // it.
        return yj.b0_2.a
    }

    // Switches between the compact and the wide layout at 800dp.
    private fun chooseLayoutByWidth(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val state = capture1 as CollectionState
        val actions = capture2 as CollectionActions
        val scope = scopeArg as c0.x_2
        val composer = composerArg as g1.s_2
        var changed = changedArg as Int
        // When neither bit 2 nor bit 4 of changed is set, composer.g(scope) decides which to add:
        // 4 when it returns true, 2 when false. For example, changed = 0 with a false result
        // becomes 2.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.g(scope)) 4 else 2
        }
        // With mask 0x13, the second argument is false only when the masked bits equal 18, that
        // is, bits 2 and 16 set and bit 1 clear. So changed = 18 goes to composer.X(). Changed =
        // 20 gives 20 & 0x13 = 16 and draws.
        if (composer.U(changed and 1, (changed and 0x13) != 18)) {
            // A negative result from r3.f.a(scope.c(), 800f) picks CompactLayout, and zero or
            // positive picks WideLayout. The welcome body in kind 3 instead needs a strictly
            // positive result, so a zero result lands on different sides in the two bodies.
            if (r3.f.a(scope.c(), 800f) < 0) {
                composer.d0(661906985)
                CollectionScreen.CompactLayout(state, actions, composer, 0)
                composer.q(false)
            } else {
                composer.d0(661978409)
                CollectionScreen.WideLayout(state, actions, composer, 0)
                composer.q(false)
            }
        } else {
            composer.X()
        }
        return yj.b0_2.a
    }

    /**
     * Reads stateHolder.value on every run and passes its item count to strings.resultCount,
     * casting the result to String. With 12 items, the text is whatever strings.resultCount(12)
     * returns.
     */
    private fun showResultCount(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val strings = capture1 as Strings
        val stateHolder = capture2 as w2<*>
        val composer = composerArg as g1.s_2
        val changed = changedArg as Int
        if (composer.U(changed and 1, (changed and 0x11) != 16)) {
            val countText = strings.resultCount.invoke((stateHolder.value as CollectionState).items.size) as String
            val color = AppColors.textPrimary()
            val fontSize = oc.a_2.H(18)
            val weight = j3.v_2.A
            t8_2.b(countText, c0.c_2.C(u1.o_2.b, 0.0f, 12f, 1), color, fontSize, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 199728, 0, 131024)
        } else {
            composer.X()
        }
        return yj.b0_2.a
    }

    /**
     * The icon is optional. With a non-null icon, a 16-size accent-tinted icon and a 6-wide spacer
     * come before the label. Without one, the label starts the content directly.
     */
    private fun drawOutlinedButton(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val icon = capture1 as h2.f?
        val label = capture2 as String
        val composer = composerArg as g1.s_2
        val changed = changedArg as Int
        if (composer.U(changed and 1, (changed and 0x11) != 16)) {
            if (icon != null) {
                composer.d0(1302000993)
                val base = u1.o_2.b
                e3_2.b(icon, null, j2_2.o(base, 16f), AppColors.accent(), composer, 432, 0)
                c0.c_2.h(composer, j2_2.s(base, 6f))
                composer.q(false)
            } else {
                composer.d0(1302154753)
                composer.q(false)
            }
            t8_2.b(label, null, 0L, oc.a_2.H(13), j3.v_2.y, null, 0L, null, null, 0L, 2, false, 1, 0, null, composer, 199680, 3504, 116694)
        } else {
            composer.X()
        }
        return yj.b0_2.a
    }

    /**
     * text gets scope.b(base, 1.0f, true), the same call kind 0 makes on its row scope for each
     * dropdown. After it come label in textSecondary, a 4-wide spacer and a trailing z0.j_2.c()
     * icon tinted textSecondary.
     */
    private fun drawLabeledButton(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val text = capture1 as String
        val label = capture2 as String
        val scope = scopeArg as g2_2
        val composer = composerArg as g1.s_2
        var changed = changedArg as Int
        // The scope bit is set as in chooseLayoutByWidth, then tested against 18 under mask 0x13.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.g(scope)) 4 else 2
        }
        if (composer.U(changed and 1, (changed and 0x13) != 18)) {
            val textColor = AppColors.textPrimary()
            val base = u1.o_2.b
            t8_2.b(text, scope.b(base, 1.0f, true), textColor, 0L, null, null, 0L, null, q3.k(5), 0L, 2, false, 1, 0, null, composer, 0, 3120, 120312)
            val labelColor = AppColors.textSecondary()
            t8_2.b(label, j2_2.t(base, 0.0f, 180f, 1), labelColor, 0L, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, composer, 48, 3120, 120824)
            c0.c_2.h(composer, j2_2.s(base, 4f))
            e3_2.b(z0.j_2.c(), null, null, AppColors.textSecondary(), composer, 48, 4)
        } else {
            composer.X()
        }
        return yj.b0_2.a
    }

    /**
     * While state.isLoading is true, a 16-size q5_2 indicator in onAccent takes the label's place.
     * Once loading ends, strings.actionLabel is shown in weight j3.v_2.y. Each state sits in its
     * own d0 and q(false) pair.
     */
    private fun drawLoadingButton(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val state = capture1 as MembersState
        val strings = capture2 as Strings
        val composer = composerArg as g1.s_2
        val changed = changedArg as Int
        if (composer.U(changed and 1, (changed and 0x11) != 16)) {
            if (state.isLoading) {
                composer.d0(1138249192)
                val indicatorModifier = j2_2.o(u1.o_2.b, 16f)
                q5_2.b(2f, 0, 390, 24, AppColors.onAccent(), 0L, composer, indicatorModifier)
                composer.q(false)
            } else {
                composer.d0(1138465479)
                t8_2.b(strings.actionLabel, null, 0L, 0L, j3.v_2.y, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 196608, 0, 131038)
                composer.q(false)
            }
        } else {
            composer.X()
        }
        return yj.b0_2.a
    }

    /**
     * Builds the members footer from state.summary, state.footer and onSelect. The count is taken
     * from state.members.size on every run rather than from a stored number.
     */
    private fun showServerList(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val state = capture1 as MembersState
        val onSelect = capture2 as kotlin.jvm.functions.Function0<Unit>
        val composer = composerArg as g1.s_2
        val changed = changedArg as Int
        if (composer.U(changed and 1, (changed and 0x11) != 16)) {
            MembersComponents.MembersFooter(state.summary, state.members.size, state.footer, onSelect, composer, 0)
        } else {
            composer.X()
        }
        return yj.b0_2.a
    }

    /**
     * Has no change-bit test and never calls composer.X(). It always runs, ignores modifierArg and
     * changedArg, and returns the b1_2 element instead of yj.b0_2.a.
     */
    private fun rememberDerivedState(modifierArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val indication = capture1 as y0
        val interactionSource = capture2 as a0.k
        val composer = composerArg as g1.s_2
        composer.d0(-353972293)
        val instance = indication.a(interactionSource, composer)
        val instanceChanged = composer.g(instance)
        var node = composer.R()
        // The b1_2 wrapper is rebuilt only when composer.g(instance) returns true for the value
        // from indication.a, or when the slot is empty. Otherwise the stored wrapper is returned.
        if (instanceChanged || node === g1.n_2.a) {
            node = b1_2(instance)
            composer.n0(node)
        }
        val element = node as b1_2
        composer.q(false)
        return element
    }

    /**
     * Chains target into a derived state, then an animatable seeded from it, then an effect built
     * from both, then a value provider handed to modifierFactory, whose result is returned. Like
     * rememberDerivedState, it has no change-bit test.
     */
    private fun rememberAnimatedTint(modifierArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val target = capture1 as kotlin.jvm.functions.Function0<Any?>
        val modifierFactory = capture2 as kotlin.jvm.functions.Function1<Any?, Any?>
        val composer = composerArg as g1.s_2
        composer.d0(759876635)
        var derived = composer.R()
        val empty = g1.n_2.a
        // The derived state is made only while the slot is empty. It therefore stays built on the
        // target lambda seen on the first run, even if a later run brings a different one.
        if (derived === empty) {
            derived = g1.t_2.t(target)
            composer.n0(derived)
        }
        val targetState = derived as w2<*>
        var animatableSlot = composer.R()
        if (animatableSlot === empty) {
            // The animatable starts from the target's value at creation time, unpacked from
            // a2.b_2.a and rewrapped. Later runs never reseed it, because the slot is no longer
            // empty.
            val packed = (targetState.value as a2.b_2).a
            val initial = a2.b_2(packed)
            val converter = w0.d0_2.b
            val thresholdPacked = w0.d0_2.c
            val threshold = a2.b_2(thresholdPacked)
            animatableSlot = u.b_2(initial, converter, threshold, 8)
            composer.n0(animatableSlot)
        }
        val animatable = animatableSlot as u.b_2<*, *>
        val animatableChanged = composer.i(animatable)
        var effect = composer.R()
        // SuspendAction gets targetState and animatable together. It is rebuilt only when
        // composer.i(animatable) returns true or the slot is empty.
        if (animatableChanged || effect === empty) {
            effect = SuspendAction(targetState, animatable, null, 25)
            composer.n0(effect)
        }
        val launched = effect as Function2<Any?, Any?, Any?>
        // The effect is passed to g1.t_2.f with the constant yj.b0_2.a as its key, so the key is
        // identical on every run.
        g1.t_2.f(composer, yj.b0_2.a, launched)
        val animationState = animatable.c
        val stateChanged = composer.g(animationState)
        var valueProvider = composer.R()
        // f8.u_2 is built around animatable.c and rebuilt when composer.g returns true for that
        // object. modifierFactory receives this provider as a Function0, not a current value.
        if (stateChanged || valueProvider === empty) {
            valueProvider = f8.u_2(animationState, 3)
            composer.n0(valueProvider)
        }
        val result = modifierFactory.invoke(valueProvider as kotlin.jvm.functions.Function0<Any?>) as u1.r_2
        composer.q(false)
        return result
    }

    /**
     * kind selects the body. p1, p2 and p3 go unchanged to the helpers. Any kind outside 0 to 21,
     * negative numbers included, falls into the final else body.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {
        0 -> {
            // Browse filters: genre and sorting in the first row, format and status in the second.
            val viewModel = capture1 as BrowseViewModel
            // filtersState.value is read and cast to BrowseFilters again for each dropdown, so
            // each one sees the value current at that point of the run.
            val filtersState = capture2 as z0_2<*>
            // This body reads no change bits from p3 and never skips drawing.
            val composer = p2 as g1.s_2
            val base = u1.o_2.b
            val fillWidth = j2_2.g(base, 1.0f)
            val spacing = 8f
            // The panel fills the width and adds padding from spacing. The column itself uses
            // c0.i_2.c arrangement, not the 8 gap used inside the rows.
            val panelModifier = c0.c_2.E(fillWidth, 0.0f, spacing, 0.0f, 0.0f, 13)
            val columnPolicy = c0.y_2.a(c0.i_2.c, u1.c_2.D, composer, 0)
            val columnKeyHash = java.lang.Long.hashCode(composer.T)
            val columnLocals = composer.m()
            val columnModifier = u1.a_2.c(composer, panelModifier)
            val nodeFactory = u2.g_2.b
            // Opens the outer column, which the last q(true) in this body matches after both rows.
            composer.g0()
            if (composer.S) {
                composer.l(nodeFactory)
            } else {
                composer.q0()
            }
            val setMeasurePolicy = u2.g_2.f_2
            g1.t_2.H(composer, columnPolicy, setMeasurePolicy)
            val setLocals = u2.g_2.e
            g1.t_2.H(composer, columnLocals, setLocals)
            val setKeyHash = u2.g_2.g
            g1.t_2.y(composer, columnKeyHash, setKeyHash)
            val applyKeyHash = u2.g_2.h
            g1.t_2.D(composer, applyKeyHash)
            val setModifier = u2.g_2.d
            g1.t_2.H(composer, columnModifier, setModifier)
            val firstRowModifier = j2_2.g(base, 1.0f)
            val rowSpacing = c0.i_2.h(spacing)
            val rowAlignment = u1.c_2.A
            // Both rows place their items with c0.i_2.h(spacing) and u1.c_2.A.
            val firstRowPolicy = d2_2.a(rowSpacing, rowAlignment, composer, 6)
            val firstRowKeyHash = java.lang.Long.hashCode(composer.T)
            val firstRowLocals = composer.m()
            val firstRowMaterialized = u1.a_2.c(composer, firstRowModifier)
            composer.g0()
            if (composer.S) {
                composer.l(nodeFactory)
            } else {
                composer.q0()
            }
            g1.t_2.H(composer, firstRowPolicy, setMeasurePolicy)
            g1.t_2.H(composer, firstRowLocals, setLocals)
            g1.t_2.y(composer, firstRowKeyHash, setKeyHash)
            g1.t_2.D(composer, applyKeyHash)
            g1.t_2.H(composer, firstRowMaterialized, setModifier)
            // The selected genres are joined with ", ". For example, a list holding "Action" and
            // "Drama" becomes "Action, Drama".
            val genresText = zj.n_2.T((filtersState.value as BrowseFilters).genres, ", ", null, null, null, 62)
            // When ln.q_2.R0 returns true for the joined text, null is passed as the selection
            // alongside the "Any genre" placeholder.
            val selectedGenres = if (ln.q_2.R0(genresText)) null else genresText
            // The 26 choices are this fixed list. Genres already stored in the filters are not
            // added to it.
            val genreOptions = z0.n_2.k(
                arrayOf(
                    "Action", "Adventure", "Comedy", "Drama", "Fantasy", "Horror",
                    "Mystery", "Romance", "Sci-Fi", "Slice of Life", "Sports", "Supernatural", "Thriller",
                    "Ecchi", "Harem", "Isekai", "Mecha", "Music", "Psychological", "School", "Military",
                    "Historical", "Demons", "Magic", "Vampire", "Hentai"
                )
            )
            // All eight callbacks follow one rule. A new object is made when composer.i(viewModel)
            // returns true or the slot holds the empty marker; otherwise the stored one is reused.
            val genreSelectChanged = composer.i(viewModel)
            var onGenreSelected = composer.R()
            val empty = g1.n_2.a
            if (genreSelectChanged || onGenreSelected === empty) {
                // The select and clear actions of one dropdown share a tag: 4 for genre, 5 for
                // sort, 6 for format and 7 for status. All four pairs here keep the two tags
                // equal.
                onGenreSelected = FilterSelectAction(viewModel, 4)
                composer.n0(onGenreSelected)
            }
            val genreSelect = onGenreSelected as kotlin.jvm.functions.Function1<Any?, Unit>
            val genreIcon = z0.i_2.c()
            // rowScope supplies b(base, 1.0f, true) for all four dropdown modifiers. This is the
            // same call drawLabeledButton makes on its own scope.
            val rowScope = h2_2.a
            val genreModifier = rowScope.b(base, 1.0f, true)
            val genreClearChanged = composer.i(viewModel)
            var onGenreCleared = composer.R()
            if (genreClearChanged || onGenreCleared === empty) {
                onGenreCleared = FilterClearAction(viewModel, 4)
                composer.n0(onGenreCleared)
            }
            // Genre is the only dropdown given true in the eighth position, with flags 12586374
            // and 0. The other three pass false, 3462 and 128.
            FilterDropdowns.FilterDropdown("Genre", selectedGenres, "Any genre", genreOptions, genreSelect, genreIcon, genreModifier, true, onGenreCleared as kotlin.jvm.functions.Function0<Unit>, composer, 12586374, 0)
            // A sort equal to the default "Recently Updated" becomes null to match the
            // placeholder. Any other sort, such as "Score", is passed through unchanged.
            val selectedSort = if ((filtersState.value as BrowseFilters).sort == "Recently Updated") null
            else (filtersState.value as BrowseFilters).sort
            val sortOptions = z0.n_2.k(arrayOf("Recently Updated", "Score", "Popularity", "Year", "Episodes"))
            val sortSelectChanged = composer.i(viewModel)
            var onSortSelected = composer.R()
            if (sortSelectChanged || onSortSelected === empty) {
                onSortSelected = FilterSelectAction(viewModel, 5)
                composer.n0(onSortSelected)
            }
            val sortSelect = onSortSelected as kotlin.jvm.functions.Function1<Any?, Unit>
            val sortIcon = u0_2.t0()
            val sortModifier = rowScope.b(base, 1.0f, true)
            val sortClearChanged = composer.i(viewModel)
            var onSortCleared = composer.R()
            if (sortClearChanged || onSortCleared === empty) {
                onSortCleared = FilterClearAction(viewModel, 5)
                composer.n0(onSortCleared)
            }
            FilterDropdowns.FilterDropdown("Sorting", selectedSort, "Recently Updated", sortOptions, sortSelect, sortIcon, sortModifier, false, onSortCleared as kotlin.jvm.functions.Function0<Unit>, composer, 3462, 128)
            // Matches the first row's opening before the spacer, so the spacer j2_2.i(base,
            // spacing) sits in the column between the two rows.
            composer.q(true)
            c0.c_2.h(composer, j2_2.i(base, spacing))
            val secondRowModifier = j2_2.g(base, 1.0f)
            val secondRowPolicy = d2_2.a(c0.i_2.h(spacing), rowAlignment, composer, 6)
            val secondRowKeyHash = java.lang.Long.hashCode(composer.T)
            val secondRowLocals = composer.m()
            val secondRowMaterialized = u1.a_2.c(composer, secondRowModifier)
            composer.g0()
            if (composer.S) {
                composer.l(nodeFactory)
            } else {
                composer.q0()
            }
            g1.t_2.H(composer, secondRowPolicy, setMeasurePolicy)
            g1.t_2.H(composer, secondRowLocals, setLocals)
            g1.t_2.y(composer, secondRowKeyHash, setKeyHash)
            g1.t_2.D(composer, applyKeyHash)
            g1.t_2.H(composer, secondRowMaterialized, setModifier)
            // Uses the same mapping as sort: "All formats" becomes null, and any other format is
            // passed as selected.
            val selectedFormat = if ((filtersState.value as BrowseFilters).format == "All formats") null
            else (filtersState.value as BrowseFilters).format
            // The options are raw upper-case values. The default "All formats" is not among them.
            val formatOptions = z0.n_2.k(arrayOf("TV", "TV_SHORT", "MOVIE", "SPECIAL", "OVA", "ONA", "MUSIC"))
            val formatSelectChanged = composer.i(viewModel)
            var onFormatSelected = composer.R()
            if (formatSelectChanged || onFormatSelected === empty) {
                onFormatSelected = FilterSelectAction(viewModel, 6)
                composer.n0(onFormatSelected)
            }
            val formatSelect = onFormatSelected as kotlin.jvm.functions.Function1<Any?, Unit>
            val formatIcon = z0.o_2.b()
            val formatModifier = rowScope.b(base, 1.0f, true)
            val formatClearChanged = composer.i(viewModel)
            var onFormatCleared = composer.R()
            if (formatClearChanged || onFormatCleared === empty) {
                onFormatCleared = FilterClearAction(viewModel, 6)
                composer.n0(onFormatCleared)
            }
            FilterDropdowns.FilterDropdown("Format", selectedFormat, "All formats", formatOptions, formatSelect, formatIcon, formatModifier, false, onFormatCleared as kotlin.jvm.functions.Function0<Unit>, composer, 3462, 128)
            // "All statuses" becomes null. Any other status, such as "RELEASING", is passed as
            // selected.
            val selectedStatus = if ((filtersState.value as BrowseFilters).status == "All statuses") null
            else (filtersState.value as BrowseFilters).status
            val statusOptions = z0.n_2.k(arrayOf("FINISHED", "RELEASING", "NOT_YET_RELEASED", "CANCELLED", "HIATUS"))
            val statusSelectChanged = composer.i(viewModel)
            var onStatusSelected = composer.R()
            if (statusSelectChanged || onStatusSelected === empty) {
                onStatusSelected = FilterSelectAction(viewModel, 7)
                composer.n0(onStatusSelected)
            }
            val statusSelect = onStatusSelected as kotlin.jvm.functions.Function1<Any?, Unit>
            val statusIcon = z0.c_2.d()
            val statusModifier = rowScope.b(base, 1.0f, true)
            val statusClearChanged = composer.i(viewModel)
            var onStatusCleared = composer.R()
            if (statusClearChanged || onStatusCleared === empty) {
                onStatusCleared = FilterClearAction(viewModel, 7)
                composer.n0(onStatusCleared)
            }
            FilterDropdowns.FilterDropdown("Status", selectedStatus, "All statuses", statusOptions, statusSelect, statusIcon, statusModifier, false, onStatusCleared as kotlin.jvm.functions.Function0<Unit>, composer, 3462, 128)
            // The first q(true) matches the second row's opening, and the second matches the outer
            // column.
            composer.q(true)
            composer.q(true)
            yj.b0_2.a
        }
        1 -> {
            // Watchlist sheet: one row per status, the current one highlighted and checked.
            val currentStatus = capture1 as String?
            val onStatusSelected = capture2 as kotlin.jvm.functions.Function1<Any?, Unit>
            val composer = p2 as g1.s_2
            val changed = p3 as Int
            if (composer.U(changed and 1, (changed and 0x11) != 16)) {
                val base = u1.o_2.b
                val fillWidth = j2_2.g(base, 1.0f)
                // This padding of 16 is reused for the sheet edges, the gap under the title and
                // the horizontal inset of every status row.
                val padding = 16f
                val sheetModifier = c0.c_2.E(c0.c_2.C(fillWidth, padding, 0.0f, 2), 0.0f, 0.0f, 0.0f, 32f, 7)
                val columnPolicy = c0.y_2.a(c0.i_2.c, u1.c_2.D, composer, 0)
                val columnKeyHash = java.lang.Long.hashCode(composer.T)
                val columnLocals = composer.m()
                val columnModifier = u1.a_2.c(composer, sheetModifier)
                val nodeFactory = u2.g_2.b
                composer.g0()
                if (composer.S) {
                    composer.l(nodeFactory)
                } else {
                    composer.q0()
                }
                g1.t_2.H(composer, columnPolicy, u2.g_2.f_2)
                g1.t_2.H(composer, columnLocals, u2.g_2.e)
                g1.t_2.y(composer, columnKeyHash, u2.g_2.g)
                g1.t_2.D(composer, u2.g_2.h)
                g1.t_2.H(composer, columnModifier, u2.g_2.d)
                val titleColor = AppColors.textPrimary()
                val titleSize = oc.a_2.H(18)
                val titleWeight = j3.v_2.A
                t8_2.b("Add to Watchlist", c0.c_2.E(base, 0.0f, 0.0f, 0.0f, padding, 7), titleColor, titleSize, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 199734, 0, 131024)
                // This d0 before the loop pairs with the q(false) after it.
                composer.d0(1952419451)
                // Draws one row per entry of WatchlistStatuses.all, in list order. An empty list
                // draws only the title.
                for (status in WatchlistStatuses.all as List<WatchlistStatus>) {
                    val label = status.label
                    // The current row is found by plain string equality with currentStatus. Any
                    // difference in case or spacing leaves every row unhighlighted and unchecked.
                    val isCurrent = label == currentStatus
                    // The row labelled "Remove" gets a muted icon and muted text, but stays
                    // clickable like the others.
                    val isRemove = label == "Remove"
                    // The current row is filled with the accent colour at 0.15 alpha. Other rows
                    // use b2.w_2.j.
                    val rowBackground = w.l_2.g(
                        y1.g_2.c(j2_2.g(base, 1.0f), k0.e_2.a(10f)),
                        if (isCurrent) b2.w_2.c(0.15f, AppColors.accent()) else b2.w_2.j,
                        b2.d0_2.b
                    )
                    // Kotlin's Boolean or does not short-circuit, so both composer.g checks run on
                    // every row. ComponentAction kind 7 is rebuilt when either check returns true.
                    val clickChanged = composer.g(onStatusSelected) or composer.g(status)
                    var onClick = composer.R()
                    if (clickChanged || onClick === g1.n_2.a) {
                        onClick = ComponentAction(7, onStatusSelected, status)
                        composer.n0(onClick)
                    }
                    val clickable = w.l_2.l(rowBackground, false, null, onClick as kotlin.jvm.functions.Function0<Unit>, 15)
                    val verticalPadding = 14f
                    val rowModifier = c0.c_2.B(clickable, padding, verticalPadding)
                    val centerVertically = u1.c_2.B
                    // The outer row uses c0.i_2.g arrangement and holds the inner icon-and-label
                    // row plus the optional check. The inner row reuses verticalPadding, 14, as
                    // its item gap.
                    val rowPolicy = d2_2.a(c0.i_2.g, centerVertically, composer, 54)
                    val rowKeyHash = java.lang.Long.hashCode(composer.T)
                    val rowLocals = composer.m()
                    val rowMaterialized = u1.a_2.c(composer, rowModifier)
                    val rowFactory = u2.g_2.b
                    composer.g0()
                    if (composer.S) {
                        composer.l(rowFactory)
                    } else {
                        composer.q0()
                    }
                    val setMeasurePolicy = u2.g_2.f_2
                    g1.t_2.H(composer, rowPolicy, setMeasurePolicy)
                    val setLocals = u2.g_2.e
                    g1.t_2.H(composer, rowLocals, setLocals)
                    val setKeyHash = u2.g_2.g
                    g1.t_2.y(composer, rowKeyHash, setKeyHash)
                    val applyKeyHash = u2.g_2.h
                    g1.t_2.D(composer, applyKeyHash)
                    val setModifier = u2.g_2.d
                    g1.t_2.H(composer, rowMaterialized, setModifier)
                    val innerPolicy = d2_2.a(c0.i_2.h(verticalPadding), centerVertically, composer, 54)
                    val innerKeyHash = java.lang.Long.hashCode(composer.T)
                    val innerLocals = composer.m()
                    val innerModifier = u1.a_2.c(composer, base)
                    composer.g0()
                    if (composer.S) {
                        composer.l(rowFactory)
                    } else {
                        composer.q0()
                    }
                    g1.t_2.H(composer, innerPolicy, setMeasurePolicy)
                    g1.t_2.H(composer, innerLocals, setLocals)
                    v1.n_2.o(innerKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    g1.t_2.H(composer, innerModifier, setModifier)
                    val statusIcon = status.icon
                    val iconTint = if (isRemove) AppColors.textMuted() else AppColors.textSecondary()
                    e3_2.b(statusIcon, null, j2_2.o(base, 22f), iconTint, composer, 432, 0)
                    // The current row's label uses weight j3.v_2.z and the others use j3.v_2.x.
                    // The Remove row's label is drawn in textMuted.
                    t8_2.b(
                        label, null, if (isRemove) AppColors.textMuted() else AppColors.textPrimary(), oc.a_2.H(15),
                        if (isCurrent) j3.v_2.z else j3.v_2.x, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                        3072, 0, 131026
                    )
                    // Matches the inner row's opening, so the check icon below is emitted into the
                    // outer row after the icon-and-label group.
                    composer.q(true)
                    // Only the current row gets the 18-size accent check. Other rows run an empty
                    // d0 and q(false) pair.
                    if (isCurrent) {
                        composer.d0(-1717873848)
                        val checkIcon = qk.a_2.u()
                        val checkTint = AppColors.accent()
                        e3_2.b(checkIcon, null, j2_2.o(base, 18f), checkTint, composer, 432, 0)
                        composer.q(false)
                    } else {
                        composer.d0(-1717613696)
                        composer.q(false)
                    }
                    // Matches this status's outer row before the next status starts.
                    composer.q(true)
                }
                // Pairs with the d0 before the loop. The q(true) that follows matches the sheet
                // column.
                composer.q(false)
                composer.q(true)
            } else {
                composer.X()
            }
            yj.b0_2.a
        }
        2 -> {
            // Pager snapping: picks the offset to settle on from the fling velocity.
            val pagerState = capture1 as h0.c_2
            val layoutDirection = capture2 as r3.m_2
            // p1 is the fling velocity, and p2 and p3 are two candidate offsets. The body returns
            // one of them as a Float.
            val velocity = p1 as Float
            var lowerOffset = p2 as Float
            val upperOffset = p3 as Float
            var forward = va.a_2.z(pagerState, velocity)
            val orientation = pagerState.l().e
            val vertical = y.q1_2.Vertical
            var direction = 0
            // For a non-vertical pager under any layout direction other than Ltr, forward is
            // inverted, so the candidate choice mirrors the horizontal reading order.
            if (orientation != vertical && layoutDirection != r3.m_2.Ltr) {
                forward = !forward
            }
            val pageSpan = pagerState.l().b
            val pageOffset: Float
            // A page span of 0 leaves pageOffset at 0 rather than dividing by a zero span.
            if (pageSpan == 0) {
                pageOffset = 0.0f
            } else {
                pageOffset = va.a_2.t(pagerState) / pageSpan
            }
            // fraction keeps only the part beyond whole pages, truncated toward zero. For example,
            // pageOffset 2.7 gives 0.7 and -1.3 gives -0.3, so its sign follows the offset.
            val fraction = pageOffset - pageOffset.toInt()
            val density = pagerState.q
            // direction stays 0 while the absolute velocity is below density.f0(z.j_2.a).
            // Otherwise it is 1 for positive velocity and 2 for negative velocity.
            if (!(Math.abs(velocity) < density.f0(z.j_2.a))) {
                if (velocity > 0.0f) {
                    direction = 1
                } else {
                    direction = 2
                }
            }
            if (direction == 0) {
                // For a slow fling, a fraction beyond half a page follows forward. For example,
                // fraction 0.7 with forward true returns upperOffset.
                val takeUpper = if (Math.abs(fraction) > 0.5f) {
                    forward
                } else if (Math.abs(pageOffset) >= Math.abs(Math.min(pagerState.q.f0(h0.g0_2.a), pagerState.n() / 2.0f) / pagerState.n())) {
                    !forward
                } else {
                    // In the last case, upper is taken when its magnitude is not larger than
                    // lower's, so the smaller offset wins and a tie goes to upperOffset. For
                    // example, lower -40 and upper 60 keep -40.
                    !(Math.abs(lowerOffset) < Math.abs(upperOffset))
                }
                if (takeUpper) {
                    lowerOffset = upperOffset
                }
            } else if (direction != 1) {
                // A fast negative fling, direction 2, keeps lowerOffset as passed in. A fast
                // positive one, direction 1, takes upperOffset in the else branch.
                if (direction != 2) {
                    lowerOffset = 0.0f
                }
            } else {
                lowerOffset = upperOffset
            }
            // The result is lowerOffset after whichever replacement applied.
            lowerOffset
        }
        3 -> {
            // Welcome screen: TV layout, wide layout over a backdrop image, or compact layout.
            val viewModel = capture1 as WelcomeViewModel
            val welcomeState = capture2 as z0_2<*>
            val scope = p1 as c0.x_2
            val composer = p2 as g1.s_2
            var changed = p3 as Int
            if ((changed and 6) == 0) {
                changed = changed or if (composer.g(scope)) 4 else 2
            }
            if (composer.U(changed and 1, (changed and 0x13) != 18)) {
                // wide is 1 only when r3.f.a(scope.c(), 800f) is strictly positive.
                val wide = if (r3.f.a(scope.c(), 800f) > 0) 1 else 0
                // DeviceInfo.isTv() is checked first, so a TV always gets TvLayout whatever the
                // width, and wide is not used there.
                if (DeviceInfo.isTv()) {
                    composer.d0(763037018)
                    WelcomeScreen.TvLayout(welcomeState.value as WelcomeState, viewModel, composer, 0)
                    composer.q(false)
                } else {
                    val base = u1.o_2.b
                    if (wide != 0) {
                        composer.d0(763174689)
                        // The wide branch first draws a fixed remote image sized by j2_2.e(base,
                        // 1.0f), then the overlay, then the layout.
                        z0.i_2.a(
                            ApiConfig.url("https://artworks.thetvdb.com/banners/v4/series/424536/posters/64e6a8b95dfad.jpg"),
                            null, j2_2.e(base, 1.0f), s2.g_2.a, composer, 1573302, 1976
                        )
                        val overlayModifier = j2_2.e(base, 1.0f)
                        val black = b2.w_2.b
                        // Three black shades at 0.7, 0.7 and 0.9 alpha go through ec.g_2.O(14,
                        // ...) to build the overlay brush.
                        val topShade = b2.w_2.c(0.7f, black)
                        val middleShade = b2.w_2.c(0.7f, black)
                        val bottomShade = b2.w_2.c(0.9f, black)
                        val shades = arrayOf(b2.w_2(topShade), b2.w_2(middleShade), b2.w_2(bottomShade))
                        c0.p_2.a(w.l_2.f(overlayModifier, ec.g_2.O(14, z0.n_2.k(shades)), null, 6), composer, 6)
                        WelcomeScreen.WideLayout(welcomeState.value as WelcomeState, viewModel, composer, 0)
                        composer.q(false)
                    } else {
                        composer.d0(764152584)
                        // The compact branch wraps the backdrop and a lighter two-stop overlay, at
                        // 0.5 and 0.7 alpha, in its own box.
                        val boxModifier = j2_2.e(base, 1.0f)
                        val boxPolicy = c0.p_2.d(u1.c_2.r, false)
                        val boxKeyHash = java.lang.Long.hashCode(composer.T)
                        val boxLocals = composer.m()
                        val boxMaterialized = u1.a_2.c(composer, boxModifier)
                        val nodeFactory = u2.g_2.b
                        composer.g0()
                        if (composer.S) {
                            composer.l(nodeFactory)
                        } else {
                            composer.q0()
                        }
                        g1.t_2.H(composer, boxPolicy, u2.g_2.f_2)
                        g1.t_2.H(composer, boxLocals, u2.g_2.e)
                        g1.t_2.y(composer, boxKeyHash, u2.g_2.g)
                        g1.t_2.D(composer, u2.g_2.h)
                        g1.t_2.H(composer, boxMaterialized, u2.g_2.d)
                        WelcomeBackdrop.Backdrop(j2_2.e(base, 1.0f), composer, 54)
                        val overlayModifier = j2_2.e(base, 1.0f)
                        val black = b2.w_2.b
                        val topShade = b2.w_2.c(0.5f, black)
                        val bottomShade = b2.w_2.c(0.7f, black)
                        val shades = arrayOf(b2.w_2(topShade), b2.w_2(bottomShade))
                        c0.p_2.a(w.l_2.f(overlayModifier, ec.g_2.O(14, z0.n_2.k(shades)), null, 6), composer, 6)
                        // Matches the box's opening before CompactLayout, so the layout is emitted
                        // after the box rather than inside it.
                        composer.q(true)
                        WelcomeScreen.CompactLayout(welcomeState.value as WelcomeState, viewModel, composer, 0)
                        composer.q(false)
                    }
                }
            } else {
                composer.X()
            }
            yj.b0_2.a
        }
        4 -> {
            // Press-tracking modifier bound to the interaction source.
            val onPress = capture1 as kotlin.jvm.functions.Function1<Any?, Any?>
            val interactionSource = capture2 as a0.k
            // This body has no change-bit test. It always runs and returns the modifier built at
            // the end.
            val composer = p2 as g1.s_2
            composer.d0(-102778667)
            var scopeSlot = composer.R()
            val empty = g1.n_2.a
            // The coroutine scope from g1.t_2.q(composer) is made once, the first time the slot is
            // empty, and kept for later runs.
            if (scopeSlot === empty) {
                scopeSlot = g1.t_2.q(composer)
                composer.n0(scopeSlot)
            }
            val coroutineScope = scopeSlot as on.b0_2
            var pressSlot = composer.R()
            if (pressSlot === empty) {
                // pressState starts from g1.t_2.A(null) and is likewise created only once.
                pressSlot = g1.t_2.A(null)
                composer.n0(pressSlot)
            }
            val pressState = pressSlot as z0_2<*>
            // currentOnPress is what g1.t_2.F returns for onPress. It is this value, not onPress
            // itself, that keys the handler below.
            val currentOnPress = g1.t_2.F(onPress, composer)
            val sourceChanged = composer.g(interactionSource)
            var disposeEffect = composer.R()
            // ScreenLambda kind 7 holding pressState and interactionSource is rebuilt when
            // composer.g(interactionSource) returns true. It is passed to g1.t_2.d with the source
            // as the first argument.
            if (sourceChanged || disposeEffect === empty) {
                disposeEffect = ScreenLambda(7, pressState, interactionSource)
                composer.n0(disposeEffect)
            }
            g1.t_2.d(interactionSource, disposeEffect as kotlin.jvm.functions.Function1<Any?, Any?>, composer)
            // The pointer handler l1_2 is rebuilt when any of the three checks returns true. All
            // three run every time because or does not short-circuit.
            val handlerChanged = composer.i(coroutineScope) or composer.g(interactionSource) or composer.g(currentOnPress)
            var handlerSlot = composer.R()
            if (handlerChanged || handlerSlot === empty) {
                handlerSlot = l1_2(coroutineScope, pressState, interactionSource, currentOnPress)
                composer.n0(handlerSlot)
            }
            val handler = handlerSlot as PointerInputEventHandler
            // The handler and source are attached to the plain base modifier, and this value is
            // what invoke returns for kind 4.
            val result = o2.i0_2.a(u1.o_2.b, interactionSource, handler)
            composer.q(false)
            result
        }
        5 -> {
            val profile = capture1 as ChatMemberProfile
            val onOpen = capture2 as kotlin.jvm.functions.Function1<Any?, Unit>
            val composer = p2 as g1.s_2
            val changed = p3 as Int
            if (composer.U(changed and 1, (changed and 0x11) != 16)) {
                // The header counts history entries. For example, three entries give "3 recent".
                ProfileSections.SectionHeader("Watch History", "${profile.watchHistory.size} recent", composer, 6)
                // An empty history shows only the message, and the list content lambda is not
                // built at all.
                if (profile.watchHistory.isEmpty()) {
                    composer.d0(-1823872128)
                    ProfileSections.EmptyMessage("No recent watch history", composer, 6)
                    composer.q(false)
                } else {
                    composer.d0(-1823718244)
                    val spacing = c0.i_2.h(10f)
                    val rowModifier = j2_2.g(u1.o_2.b, 1.0f)
                    // ScreenLambda kind 11 holds profile and onOpen. It is rebuilt when
                    // composer.i(profile) or composer.g(onOpen) returns true.
                    val contentChanged = composer.i(profile) or composer.g(onOpen)
                    var content = composer.R()
                    if (contentChanged || content === g1.n_2.a) {
                        content = ScreenLambda(11, profile, onOpen)
                        composer.n0(content)
                    }
                    // The content lambda goes into a full-width container given c0.i_2.h(10f) as
                    // its spacing argument.
                    com.google.android.gms.internal.cast.o_2.e(rowModifier, null, null, spacing, null, null, false, null, content as kotlin.jvm.functions.Function1<Any?, Unit>, composer, 24582, 494)
                    composer.q(false)
                }
            } else {
                composer.X()
            }
            yj.b0_2.a
        }
        6 -> {
            // Pull-to-refresh indicator pinned to the top center.
            val refreshState = capture1 as e1.r_2
            val uiState = capture2 as RefreshState
            // scope is a c0.t_2 and supplies the alignment call for the indicator.
            val scope = p1 as c0.t_2
            val composer = p2 as g1.s_2
            var changed = p3 as Int
            if ((changed and 6) == 0) {
                changed = changed or if (composer.g(scope)) 4 else 2
            }
            if (composer.U(changed and 1, (changed and 0x13) != 18)) {
                // The indicator gets refreshState together with uiState.isRefreshing. It is
                // aligned through scope.a with u1.c_2.s and given 80 of padding through c0.c_2.E.
                e1.d_2.a.a(
                    refreshState, uiState.isRefreshing,
                    c0.c_2.E(scope.a(u1.o_2.b, u1.c_2.s), 0.0f, 80f, 0.0f, 0.0f, 13),
                    0L, 0L, 0.0f, composer, 0
                )
            } else {
                composer.X()
            }
            yj.b0_2.a
        }
        7 -> {
            // Applies the resolved typeface of a span style to a range of the text.
            val spannable = capture1 as Spannable
            val resolverHolder = capture2 as n3.c_2
            // p1 is the span style, and p2 and p3 are the start and end of the range it covers.
            val spanStyle = p1 as f3.g0_2
            val start = p2 as Int
            val end = p3 as Int
            val fontFamily = spanStyle.f
            val styleWeight = spanStyle.c
            // A missing weight falls back to j3.v_2.x, a missing style to 0 and a missing
            // synthesis to 65535, so the resolver always receives four concrete values.
            val fontWeight = if (styleWeight == null) j3.v_2.x else styleWeight
            val styleFontStyle = spanStyle.d
            val fontStyle = if (styleFontStyle != null) styleFontStyle.a else 0
            val styleSynthesis = spanStyle.e
            val fontSynthesis = if (styleSynthesis != null) styleSynthesis.a else 65535
            val paragraph = resolverHolder.s as n3.d_2
            // The four values go to the resolver held in paragraph.v. Its result is either a
            // j3.e0_2 that carries the typeface directly, or some other object.
            val resolved = (paragraph.v as j3.k).b(fontFamily, fontWeight, fontStyle, fontSynthesis)
            val typeface: Typeface
            // A result that is not a j3.e0_2 is wrapped in a tracker linked to the previous
            // paragraph.A and stored back into paragraph.A, so trackers chain across spans. The
            // typeface is then read from tracker.u.
            if (resolved !is j3.e0_2) {
                val tracker = android.support.v4.media.session.n_2(resolved, paragraph.A)
                paragraph.A = tracker
                typeface = tracker.u as Typeface
            } else {
                typeface = resolved.r as Typeface
            }
            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text later inserted exactly at start
            // or end is not covered by this typeface span.
            spannable.setSpan(i3.b_2(1, typeface), start, end, 33)
            yj.b0_2.a
        }
        8 -> {
            // Clickable genre chips.
            val details = capture1 as AnimeDetails
            val onGenreClick = capture2 as kotlin.jvm.functions.Function1<Any?, Unit>
            val composer = p2 as g1.s_2
            val changed = p3 as Int
            if (composer.U(changed and 1, (changed and 0x11) != 16)) {
                // Draws one chip per entry of details.genres, in order. An empty list draws
                // nothing.
                for (genre in details.genres) {
                    val shape = k0.e_2.a(8f)
                    val chipBackground = w.l_2.g(y1.g_2.c(u1.o_2.b, shape), AppColors.surfaceVariant(), b2.d0_2.b)
                    // Each chip's GenreClickAction carries its own genre. It is rebuilt when
                    // either composer.g check returns true; both checks run because or does not
                    // short-circuit.
                    val clickChanged = composer.g(onGenreClick) or composer.g(genre)
                    var onClick = composer.R()
                    if (clickChanged || onClick === g1.n_2.a) {
                        onClick = GenreClickAction(onGenreClick, genre, 4)
                        composer.n0(onClick)
                    }
                    // The chip modifier chains the rounded background, the click handler and
                    // padding of 12 and 6, in that order.
                    val chipModifier = c0.c_2.B(w.l_2.l(chipBackground, false, null, onClick as kotlin.jvm.functions.Function0<Unit>, 15), 12f, 6f)
                    val boxPolicy = c0.p_2.d(u1.c_2.r, false)
                    val boxKeyHash = java.lang.Long.hashCode(composer.T)
                    val boxLocals = composer.m()
                    val boxModifier = u1.a_2.c(composer, chipModifier)
                    val nodeFactory = u2.g_2.b
                    composer.g0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    g1.t_2.H(composer, boxPolicy, u2.g_2.f_2)
                    g1.t_2.H(composer, boxLocals, u2.g_2.e)
                    g1.t_2.y(composer, boxKeyHash, u2.g_2.g)
                    g1.t_2.D(composer, u2.g_2.h)
                    g1.t_2.H(composer, boxModifier, u2.g_2.d)
                    t8_2.b(genre, null, AppColors.textPrimary(), oc.a_2.H(13), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131058)
                    // Matches this chip's box before the next genre is drawn.
                    composer.q(true)
                }
            } else {
                composer.X()
            }
            yj.b0_2.a
        }
        9 -> drawAudioSection(p1, p2, p3)
        10 -> {
            // Server picker with the fallback note.
            val servers = capture1 as List<*>
            val selectedServer = capture2 as z0_2<*>
            val composer = p2 as g1.s_2
            val changed = p3 as Int
            if (composer.U(changed and 1, (changed and 0x11) != 16)) {
                val spacing = 8f
                val columnPolicy = c0.y_2.a(c0.i_2.h(spacing), u1.c_2.D, composer, 6)
                val columnKeyHash = java.lang.Long.hashCode(composer.T)
                val columnLocals = composer.m()
                val columnModifier = u1.a_2.c(composer, u1.o_2.b)
                val nodeFactory = u2.g_2.b
                composer.g0()
                if (composer.S) {
                    composer.l(nodeFactory)
                } else {
                    composer.q0()
                }
                g1.t_2.H(composer, columnPolicy, u2.g_2.f_2)
                g1.t_2.H(composer, columnLocals, u2.g_2.e)
                g1.t_2.y(composer, columnKeyHash, u2.g_2.g)
                g1.t_2.D(composer, u2.g_2.h)
                g1.t_2.H(composer, columnModifier, u2.g_2.d)
                t8_2.b("Server", null, AppColors.textSecondary(), oc.a_2.H(13), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3078, 0, 131058)
                val rowSpacing = c0.i_2.h(spacing)
                // ServerListContent is rebuilt when composer.i(servers) or
                // composer.g(selectedServer) returns true.
                val contentChanged = composer.i(servers) or composer.g(selectedServer)
                var content = composer.R()
                if (contentChanged || content === g1.n_2.a) {
                    content = ServerListContent(servers, selectedServer, 0)
                    composer.n0(content)
                }
                com.google.android.gms.internal.cast.o_2.e(null, null, null, rowSpacing, null, null, false, null, content as kotlin.jvm.functions.Function1<Any?, Unit>, composer, 24576, 495)
                // The fallback note is fixed text in textMuted at size 11. Nothing here derives
                // its order from servers.
                t8_2.b(
                    "If the selected server fails, we try Anikage, Anitaku, AniDB, then Miruro automatically.",
                    null, AppColors.textMuted(), oc.a_2.H(11), null, null, 0L, null, null, oc.a_2.H(15), 0, false, 0,
                    0, null, composer, 3078, 6, 130034
                )
                // Matches the server column's opening.
                composer.q(true)
            } else {
                composer.X()
            }
            yj.b0_2.a
        }
        11 -> {
            val coroutineScope = capture1 as on.b0_2
            val listState = capture2 as e0.y_2
            val composer = p2 as g1.s_2
            // This body has no change-bit test, so the button is always emitted. Its
            // ScrollToTopAction is rebuilt when either check on coroutineScope or listState
            // returns true.
            val clickChanged = composer.i(coroutineScope) or composer.g(listState)
            var onClick = composer.R()
            if (clickChanged || onClick === g1.n_2.a) {
                onClick = ScrollToTopAction(coroutineScope, listState, 1)
                composer.n0(onClick)
            }
            CatalogComponents.ScrollToTopButton(onClick as kotlin.jvm.functions.Function0<Unit>, composer, 0)
            yj.b0_2.a
        }
        12 -> {
            val viewModel = capture1 as CatalogViewModel
            val catalogState = capture2 as z0_2<*>
            val composer = p2 as g1.s_2
            val changed = p3 as Int
            if (composer.U(changed and 1, (changed and 0x11) != 16)) {
                // Both flags are read from catalogState.value cast to CatalogState during the same
                // run.
                val myListOnly = (catalogState.value as CatalogState).myListOnly
                val myListAvailable = (catalogState.value as CatalogState).myListAvailable
                val viewModelChanged = composer.i(viewModel)
                var onToggle = composer.R()
                if (viewModelChanged || onToggle === g1.n_2.a) {
                    // The bound reference viewModel::setMyListOnly is stored and reused until
                    // composer.i(viewModel) returns true.
                    val reference = viewModel::setMyListOnly
                    composer.n0(reference)
                    onToggle = reference
                }
                CatalogComponents.MyListFilter(myListOnly, myListAvailable, onToggle as kotlin.jvm.functions.Function1<Any?, Unit>, composer, 0)
            } else {
                composer.X()
            }
            yj.b0_2.a
        }
        13 -> chooseLayoutByWidth(p1, p2, p3)
        14 -> {
            val actions = capture1 as CollectionActions
            val stateHolder = capture2 as w2<*>
            val composer = p2 as g1.s_2
            val changed = p3 as Int
            if (composer.U(changed and 1, (changed and 0x11) != 16)) {
                // The header receives stateHolder.value cast to CollectionState, read fresh on
                // each run.
                CollectionScreen.Header(stateHolder.value as CollectionState, actions, composer, 0)
            } else {
                composer.X()
            }
            yj.b0_2.a
        }
        15 -> showResultCount(p1, p2, p3)
        16 -> drawOutlinedButton(p1, p2, p3)
        17 -> drawLabeledButton(p1, p2, p3)
        18 -> drawLoadingButton(p1, p2, p3)
        19 -> showServerList(p1, p2, p3)
        20 -> rememberDerivedState(p1, p2, p3)
        21 -> rememberAnimatedTint(p1, p2, p3)
        else -> {
            // Rebuilds the item list from the content lambda on every recomposition.
            val content = capture1 as kotlin.jvm.functions.Function1<Any?, Any?>
            // gridState is handed to the item scope after the content lambda has run on it.
            val gridState = capture2 as x.c_2
            val composer = p2 as g1.s_2
            val changed = p3 as Int
            if (composer.U(changed and 1, (changed and 0x11) != 16)) {
                var scopeSlot = composer.R()
                if (scopeSlot === g1.n_2.a) {
                    // The x.d_2 item scope is created only while the slot is empty, then reused on
                    // every later run.
                    scopeSlot = x.d_2()
                    composer.n0(scopeSlot)
                }
                val itemScope = scopeSlot as x.d_2
                // Clearing first matters because the scope survives between runs. Without it,
                // whatever itemScope.a held from the previous run would remain alongside the
                // entries added now.
                itemScope.a.clear()
                // content runs against the cleared scope on every run, so the entries are rebuilt
                // from scratch each time.
                content.invoke(itemScope)
                // itemScope.a(gridState, composer, 0) receives the freshly filled scope together
                // with the grid state.
                itemScope.a(gridState, composer, 0)
            } else {
                composer.X()
            }
            yj.b0_2.a
        }
    }
}
