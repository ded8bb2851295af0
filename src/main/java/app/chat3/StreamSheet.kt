/*
 * Builds the room chat bottom sheet as two Compose lambdas in one class, chosen by mode. The
 * non-zero mode hosts a new StreamSheet with mode 0 and the same fields, so both levels share the
 * same items, callbacks and state holders. Mode 0 lays out a column: a header row, a list built
 * from items and passed with server, and an input row whose field reads titleState. The callbacks
 * for the IME action and the two buttons are stored through the composer. Each is rebuilt only
 * when the callback it captures changes.
 */
package app.chat3

import app.ui.layout.d2_2
import app.ui.layout.f2_2
import app.ui.layout.j2_2
import app.ui.layout.o1_2

import app.compose.d5_2
import app.compose.g8_2
import app.compose.s5_2
import app.compose.t8_2
import app.compose.w4_2

import app.snapshot.n1_2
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
import yj.a
import ok.a

/**
 * Composable lambdas of the room chat bottom sheet.
 * [mode] 0 is the sheet body laid out inside `BoxWithConstraints`;
 * any other value is the `ModalBottomSheet` content that hosts it.
 */
class StreamSheet(
    @JvmField val server: e0.y_2,
    @JvmField val items: List<*>,
    @JvmField val onClose: ok.a_2,
    @JvmField val onSelect: ok.k,
    @JvmField val onDismiss: ok.a_2,
    @JvmField val titleState: g1.z0_2<Any?>,
    @JvmField val selectedEpTitleState: g1.z0_2<Any?>,
    @JvmField val mode: Int,
) : kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?> {

    /**
     * p1 is read only in mode 0, where it is cast to the c0.x_2 scope. p2 must be the g1.s_2
     * composer and p3 an Int, or the casts throw ClassCastException. Both branches return the
     * shared value yj.b0_2.a.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val unit = yj.b0_2.a
        val modifier = u1.o_2.b
        return when (mode) {
            0 -> {
                val scope = p1 as c0.x_2
                val composer = p2 as g1.s_2
                var changed = p3 as Int
                // When the low two bits of changed are clear, 4 or 2 is ORed in depending on
                // whether composer.g(scope) returns true. The result feeds the check passed to U
                // below.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.g(scope)) 4 else 2)
                }
                // Content is emitted only when U returns true; otherwise the else branch calls X
                // and nothing is laid out. The second argument is true unless the bits masked by
                // 0x13 equal exactly 18.
                if (composer.U(changed and 1, (changed and 0x13) != 18)) {
                    // 86% of the available height, capped at 400
                    val preferredHeight = r3.f(scope.b() * 0.86f)
                    val heightCap = r3.f(400f)
                    // Example: if scope.b() is 600, then 600 × 0.86 = 516 exceeds the 400 cap, so
                    // the r of the 400 value becomes the height. If it is 300, 258 stays under the
                    // cap and is used.
                    val sheetHeight = (if (preferredHeight.compareTo(heightCap) > 0) heightCap else preferredHeight).r
                    val columnModifier = j2_2.i(j2_2.g(modifier, 1f), sheetHeight)
                    val columnPolicy = c0.y_2.a(c0.i_2.c, u1.c_2.D, composer, 0)
                    val columnKeyHash = composer.T.hashCode()
                    val columnLocals: n1_2 = composer.m()
                    val columnNodeModifier = u1.a_2.c(composer, columnModifier)
                    val nodeFactory = u2.g_2.b
                    // Each node here follows the same order: g0, then l(nodeFactory) when S is
                    // true or q0 otherwise, then the measure policy, locals, key hash and modifier
                    // setters. The header row ends at its own q(true) call, and the input row's
                    // and this outer node's q(true) calls follow each other at the end.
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
                    g1.t_2.H(composer, columnNodeModifier, setModifier)

                    // Sheet header
                    val headerModifier = j2_2.g(modifier, 1f)
                    val headerArrangement = c0.i_2.g
                    val rowAlignment = u1.c_2.B
                    val headerPolicy: f2_2 = d2_2.a(headerArrangement, rowAlignment, composer, 54)
                    val headerKeyHash = composer.T.hashCode()
                    val headerLocals: n1_2 = composer.m()
                    val headerNodeModifier = u1.a_2.c(composer, headerModifier)
                    composer.g0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    g1.t_2.H(composer, headerPolicy, setMeasurePolicy)
                    g1.t_2.H(composer, headerLocals, setLocals)
                    // v1.n_2.o takes the key hash together with both setKeyHash and applyKeyHash,
                    // which the outer node passed separately to t_2.y and t_2.D.
                    v1.n_2.o(headerKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    g1.t_2.H(composer, headerNodeModifier, setModifier)
                    val textColor = b2.w_2.f
                    t8_2.b("Room Chat", null, textColor, oc.a_2.H(18), j3.v_2.z, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, composer, 200070, 0, 131026)
                    val closeModifier = j2_2.o(modifier, 36f)
                    s5_2.f(onClose, closeModifier, false, null, StreamSheetComposables.closeIcon, composer, 196656, 28)
                    composer.q(true)

                    val gap = 8f
                    c0.c_2.h(composer, j2_2.i(modifier, gap))
                    val weight = 1.0
                    if (!(weight > 0.0)) {
                        d0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The list takes the remaining height of the column
                    val listModifier = j2_2.g(o1_2(1f, true), 1f)
                    val smallGap = 4f
                    val listArrangement = c0.i_2.h(smallGap)
                    // The w.p_2 content captures items. It is rebuilt and passed to n0 when
                    // composer.i(items) is true or R() returns the g1.n_2.a value; otherwise the
                    // object from R() goes to the list unchanged.
                    val itemsChanged = composer.i(items)
                    var listContent = composer.R()
                    val empty = g1.n_2.a
                    if (itemsChanged || listContent === empty) {
                        listContent = w.p_2(8, items)
                        composer.n0(listContent)
                    }
                    com.google.android.gms.internal.cast.o_2.d(listModifier, server, null, listArrangement, null, null,
                            false, null, listContent as ok.k, composer, 24576, 492)

                    // Input row
                    val inputRowModifier = hg.d0_2.p(modifier, gap, composer, modifier, 1f)
                    val inputRowPolicy: f2_2 = d2_2.a(c0.i_2.a, rowAlignment, composer, 48)
                    val inputRowKeyHash = composer.T.hashCode()
                    val inputRowLocals: n1_2 = composer.m()
                    val inputRowNodeModifier = u1.a_2.c(composer, inputRowModifier)
                    composer.g0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    g1.t_2.H(composer, inputRowPolicy, setMeasurePolicy)
                    g1.t_2.H(composer, inputRowLocals, setLocals)
                    v1.n_2.o(inputRowKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    g1.t_2.H(composer, inputRowNodeModifier, setModifier)
                    // titleState.value is cast to String, so a null or non-String value throws
                    // here.
                    val input = titleState.value as String
                    if (!(weight > 0.0)) {
                        d0.a_2.a("invalid weight; must be greater than zero")
                    }
                    val inputModifier = o1_2(1f, true)
                    val keyboardOptions = l0.v0_2(0, 4, 119)
                    val selectChanged = composer.g(onSelect)
                    var onImeAction = composer.R()
                    // The gg.o_2 IME action captures both onSelect and titleState, but only a
                    // change of onSelect, or R() returning g1.n_2.a, rebuilds it.
                    if (selectChanged || onImeAction === empty) {
                        onImeAction = gg.o_2(onSelect, titleState, 10)
                        composer.n0(onImeAction)
                    }
                    val keyboardActions = l0.u0_2(null, onImeAction as ok.k, 31)
                    val accent = ch.a_2.a()
                    val placeholderColor = b2.w_2.d
                    val fieldColors: g8_2 = w4_2.c(textColor, textColor, 0L, 0L, 0L, ch.a_2.a(), accent, placeholderColor,
                            0L, 0L, 0L, 0L, 0L, 0L, 0L, composer, 2147477244, 4095)
                    var onValueChange = composer.R()
                    // This one has no change check: it is built from titleState only when R()
                    // yields g1.n_2.a, and the stored object is reused on later passes.
                    if (onValueChange === empty) {
                        onValueChange = wg.g_2(titleState, 8)
                        composer.n0(onValueChange)
                    }
                    d5_2.a(input, onValueChange as ok.k, inputModifier, false, false, null, null,
                            StreamSheetComposables.inputPlaceholder, null, null, null, false, null, keyboardOptions,
                            keyboardActions, true, 0, 0, null, fieldColors, composer, 12582960, 12779520, 0, 3964792)
                    c0.c_2.h(composer, j2_2.s(modifier, gap))
                    val dismissChanged = composer.g(onDismiss)
                    var dismissAction = composer.R()
                    // The dismiss action pairs onDismiss with selectedEpTitleState rather than
                    // titleState, and it is rebuilt when onDismiss changes.
                    if (dismissChanged || dismissAction === empty) {
                        dismissAction = ah.t_2(onDismiss, selectedEpTitleState, 16)
                        composer.n0(dismissAction)
                    }
                    s5_2.f(dismissAction as ok.a_2, null, false, null, StreamSheetComposables.dismissIcon, composer,
                            196608, 30)
                    c0.c_2.h(composer, j2_2.s(modifier, smallGap))
                    val selectChangedAgain = composer.g(onSelect)
                    var selectAction = composer.R()
                    if (selectChangedAgain || selectAction === empty) {
                        // The select button's action is built from the same onSelect and
                        // titleState as the IME action, with the same rebuild rule.
                        selectAction = cg.f0_2(onSelect, titleState, 7)
                        composer.n0(selectAction)
                    }
                    s5_2.f(selectAction as ok.a_2, null, false, null, StreamSheetComposables.selectIcon, composer,
                            196608, 30)
                    composer.q(true)
                    composer.q(true)
                } else {
                    composer.X()
                }
                unit
            }
            else -> {
                val composer = p2 as g1.s_2
                val changed = p3 as Int
                // This branch never reads p1. Its check compares the bits masked by 0x11 against
                // 16, unlike mode 0's 0x13 against 18.
                if (composer.U(changed and 1, (changed and 0x11) != 16)) {
                    c0.c_2.a(
                        c0.c_2.E(c0.c_2.C(j2_2.k(j2_2.g(modifier, 1f), 0f, 420f, 1), 16f, 0f, 2), 0f, 0f, 0f, 28f, 7),
                        null,
                        o1.j_2.c(
                            -345923342,
                            StreamSheet(server, items, onClose, onSelect, onDismiss, titleState, selectedEpTitleState, 0),
                            composer,
                        ),
                        composer,
                        3078,
                        6,
                    )
                } else {
                    composer.X()
                }
                unit
            }
        }
    }
}
