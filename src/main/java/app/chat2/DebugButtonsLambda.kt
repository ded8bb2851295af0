/*
 * Emits one of thirty fixed content blocks into the composer passed to invoke, chosen by variant:
 * an empty-chat message, labels for menu, game-round and watch buttons, a short note, and a fixed
 * block for any other value. Every branch casts its three arguments and runs the same skip test
 * through composer.U. If the test passes, the branch emits its content; otherwise it calls
 * composer.X and emits nothing. Variants 0 and 24 also open a node with g0, fill it through five
 * g1.t_2 calls and close it with q(true), in that fixed order. The only state an instance holds is
 * variant, so one instance can be invoked any number of times.
 */
package app.chat2

import app.ui.layout.d2_2
import app.ui.layout.f2_2
import app.ui.layout.g2_2
import app.ui.layout.j2_2
import app.compose.e3_2
import app.compose.t8_2
import app.snapshot.n1_2
import theme.AppColors
import g1.S
import g1.T
import g1.U
import g1.X
import g1.g0
import g1.l
import g1.m
import g1.q
import g1.q0
import yj.a

/**
 * Content lambdas for list items and button labels. [variant] picks which one is emitted.
 * Each one skips its content when the composer reports nothing changed.
 */
class DebugButtonsLambda(@JvmField val variant: Int) : kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?> {

    /**
     * Arguments arrive untyped through Function3, and each branch casts them before emitting
     * anything. A scope or composer of the wrong class, or a changed value that is not an Int,
     * therefore throws ClassCastException; a null changed value throws NullPointerException. Every
     * variant returns the same yj.b0_2.a.
     */
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // variant is fixed at construction, so an instance always takes the same branch. Values 0
        // to 28 each have their own branch, and any other value, negative ones included, falls to
        // else.
        when (variant) {
            0 -> {
                scopeArg as e0.b_2
                val composer = composerArg as g1.s_2
                val changed = changedArg as Int
                // The skip test passes the lowest changed bit, plus whether bits 0x11 differ from
                // exactly 16. For changed = 16 the masked value is 16, so the arguments are 0 and
                // false; for changed = 17 the masked value is 17, giving 1 and true. Every branch
                // repeats this test unchanged.
                if (composer.U(changed and 1, (changed and 0x11) != 16)) {
                    // The node modifier starts from u1.o_2.b, goes through j2_2.g with 1.0f, then
                    // through c0.c_2.A with 32. The message inside the node gets no modifier of
                    // its own.
                    val modifier: u1.r_2 = c0.c_2.A(j2_2.g(u1.o_2.b, 1.0f), 32)
                    val measurePolicy: s2.p0_2 = c0.p_2.d(u1.c_2.v, false)
                    // keyHash, localMap and materialized are all read from the composer before g0
                    // is called. Variant 24 uses the same order, so keep the two branches in step
                    // when editing either.
                    val keyHash = composer.T.hashCode()
                    val localMap: n1_2 = composer.m()
                    val materialized: u1.r_2 = u1.a_2.c(composer, modifier)
                    // The factory is used only on the S path, where l receives it; on the other
                    // path q0 runs and the factory goes unused.
                    val nodeFactory: u2.f = u2.g_2.b
                    composer.g0()
                    // Exactly one of l and q0 runs, chosen by composer.S, after g0 and before the
                    // five g1.t_2 calls.
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    // Each of the five g1.t_2 calls pairs a value with its own u2.g_2 key:
                    // measurePolicy with f_2, localMap with e, keyHash with g through y, h alone
                    // through D, and materialized with d. Variant 24 repeats them in the same
                    // order, with rowPolicy in place of measurePolicy.
                    g1.t_2.H(composer, measurePolicy, u2.g_2.f_2)
                    g1.t_2.H(composer, localMap, u2.g_2.e)
                    g1.t_2.y(composer, keyHash, u2.g_2.g)
                    g1.t_2.D(composer, u2.g_2.h)
                    g1.t_2.H(composer, materialized, u2.g_2.d)
                    // The message uses alpha 0.55 of b2.w_2.f and size oc.a_2.H(14). It is emitted
                    // between g0 and q(true), like the children in variant 24.
                    t8_2.b("No messages yet. Say hi!", null, b2.w_2.c(0.55f, b2.w_2.f), oc.a_2.H(14), null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, composer, 3462, 0, 131058)
                    // Closes what g0 opened. Nothing between them returns early, so every emitting
                    // pass reaches this call.
                    composer.q(true)
                } else {
                    // Reached only when the skip test fails. No node was opened on this path, so
                    // no q(true) follows.
                    composer.X()
                }
            }
            1 -> {
                // Variants 1 to 19 and 21 to 28 cast the scope to g2_2; only variant 0 and else
                // use e0.b_2, and variant 20 uses f0.k.
                scopeArg as g2_2
                val composer = composerArg as g1.s_2
                val changed = changedArg as Int
                if (composer.U(changed and 1, (changed and 0x11) != 16)) {
                    // This label uses alpha 0.4 and size oc.a_2.H(11). Because it passes a size as
                    // well as a colour, its flags 3462 and 131058 differ from the 390 and 131066
                    // used by colour-only labels.
                    t8_2.b("Hide", null, b2.w_2.c(0.4f, b2.w_2.f), oc.a_2.H(11), null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, composer, 3462, 0, 131058)
                } else {
                    composer.X()
                }
            }
            2 -> {
                scopeArg as g2_2
                val composer = composerArg as g1.s_2
                val changed = changedArg as Int
                if (composer.U(changed and 1, (changed and 0x11) != 16)) {
                    // Colour-only labels (variants 2, 4, 8, 10, 13, 16 and 18) all use flags 390
                    // and 131066. When adding or removing an argument, copy the flag pair from a
                    // branch that passes the same set.
                    t8_2.b("Cancel", null, b2.w_2.c(0.7f, b2.w_2.f), 0L, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, composer, 390, 0, 131066)
                } else {
                    composer.X()
                }
            }
            3 -> {
                scopeArg as g2_2
                val composer = composerArg as g1.s_2
                val changed = changedArg as Int
                if (composer.U(changed and 1, (changed and 0x11) != 16)) {
                    // This label passes AppColors.accentColor() and weight j3.v_2.A with flag
                    // 196614. The fixed-colour weighted labels in variants 5, 6, 9, 11, 12, 17 and
                    // 19 use 196998 instead; both groups end with 131034.
                    t8_2.b("Reply", null, AppColors.accentColor(), 0L, j3.v_2.A, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, composer, 196614, 0, 131034)
                } else {
                    composer.X()
                }
            }
            4 -> {
                scopeArg as g2_2
                val composer = composerArg as g1.s_2
                val changed = changedArg as Int
                if (composer.U(changed and 1, (changed and 0x11) != 16)) {
                    t8_2.b("Copy text", null, b2.w_2.f, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 390, 0, 131066)
                } else {
                    composer.X()
                }
            }
            5 -> {
                scopeArg as g2_2
                val composer = composerArg as g1.s_2
                val changed = changedArg as Int
                if (composer.U(changed and 1, (changed and 0x11) != 16)) {
                    // Variants 5 and 6 build their colours with b2.d0_2.d from fixed Long values;
                    // otherwise they match the other weighted labels.
                    t8_2.b("Pin message", null, b2.d0_2.d(4290740479L), 0L, j3.v_2.A, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, composer, 196998, 0, 131034)
                } else {
                    composer.X()
                }
            }
            6 -> {
                scopeArg as g2_2
                val composer = composerArg as g1.s_2
                val changed = changedArg as Int
                if (composer.U(changed and 1, (changed and 0x11) != 16)) {
                    t8_2.b("Delete", null, b2.d0_2.d(4293870660L), 0L, j3.v_2.A, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, composer, 196998, 0, 131034)
                } else {
                    composer.X()
                }
            }
            7 -> {
                scopeArg as g2_2
                val composer = composerArg as g1.s_2
                val changed = changedArg as Int
                if (composer.U(changed and 1, (changed and 0x11) != 16)) {
                    // Label-only calls in variants 7, 14, 15, 22 and 23 leave colour and size at
                    // 0L and use flags 6 and 131070.
                    t8_2.b("Close", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
                        131070)
                } else {
                    composer.X()
                }
            }
            8 -> {
                scopeArg as g2_2
                val composer = composerArg as g1.s_2
                val changed = changedArg as Int
                if (composer.U(changed and 1, (changed and 0x11) != 16)) {
                    // Round-reset labels (variants 8, 10, 13, 16 and 18) use b2.w_2.f with no
                    // weight. The action labels that follow them (variants 9, 11, 12, 17 and 19)
                    // use b2.w_2.b with weight j3.v_2.A.
                    t8_2.b("New Crash Round", null, b2.w_2.f, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 390, 0, 131066)
                } else {
                    composer.X()
                }
            }
            9 -> {
                scopeArg as g2_2
                val composer = composerArg as g1.s_2
                val changed = changedArg as Int
                if (composer.U(changed and 1, (changed and 0x11) != 16)) {
                    t8_2.b("Start Crash", null, b2.w_2.b, 0L, j3.v_2.A, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 196998, 0, 131034)
                } else {
                    composer.X()
                }
            }
            10 -> {
                scopeArg as g2_2
                val composer = composerArg as g1.s_2
                val changed = changedArg as Int
                if (composer.U(changed and 1, (changed and 0x11) != 16)) {
                    t8_2.b("New Higher/Lower Round", null, b2.w_2.f, 0L, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, composer, 390, 0, 131066)
                } else {
                    composer.X()
                }
            }
            11 -> {
                scopeArg as g2_2
                val composer = composerArg as g1.s_2
                val changed = changedArg as Int
                if (composer.U(changed and 1, (changed and 0x11) != 16)) {
                    t8_2.b("Higher", null, b2.w_2.b, 0L, j3.v_2.A, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 196998, 0, 131034)
                } else {
                    composer.X()
                }
            }
            12 -> {
                scopeArg as g2_2
                val composer = composerArg as g1.s_2
                val changed = changedArg as Int
                if (composer.U(changed and 1, (changed and 0x11) != 16)) {
                    t8_2.b("Lower", null, b2.w_2.b, 0L, j3.v_2.A, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 196998, 0, 131034)
                } else {
                    composer.X()
                }
            }
            13 -> {
                scopeArg as g2_2
                val composer = composerArg as g1.s_2
                val changed = changedArg as Int
                if (composer.U(changed and 1, (changed and 0x11) != 16)) {
                    t8_2.b("New Guess Round", null, b2.w_2.f, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 390, 0, 131066)
                } else {
                    composer.X()
                }
            }
            14 -> {
                scopeArg as g2_2
                val composer = composerArg as g1.s_2
                val changed = changedArg as Int
                if (composer.U(changed and 1, (changed and 0x11) != 16)) {
                    t8_2.b("Hint", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
                        131070)
                } else {
                    composer.X()
                }
            }
            15 -> {
                scopeArg as g2_2
                val composer = composerArg as g1.s_2
                val changed = changedArg as Int
                if (composer.U(changed and 1, (changed and 0x11) != 16)) {
                    t8_2.b("Submit Guess", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 6, 0, 131070)
                } else {
                    composer.X()
                }
            }
            16 -> {
                scopeArg as g2_2
                val composer = composerArg as g1.s_2
                val changed = changedArg as Int
                if (composer.U(changed and 1, (changed and 0x11) != 16)) {
                    t8_2.b("New Trivia Round", null, b2.w_2.f, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 390, 0, 131066)
                } else {
                    composer.X()
                }
            }
            17 -> {
                scopeArg as g2_2
                val composer = composerArg as g1.s_2
                val changed = changedArg as Int
                if (composer.U(changed and 1, (changed and 0x11) != 16)) {
                    t8_2.b("Buy Berries", null, b2.w_2.b, 0L, j3.v_2.A, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 196998, 0, 131034)
                } else {
                    composer.X()
                }
            }
            18 -> {
                scopeArg as g2_2
                val composer = composerArg as g1.s_2
                val changed = changedArg as Int
                if (composer.U(changed and 1, (changed and 0x11) != 16)) {
                    t8_2.b("New Mines Round", null, b2.w_2.f, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 390, 0, 131066)
                } else {
                    composer.X()
                }
            }
            19 -> {
                scopeArg as g2_2
                val composer = composerArg as g1.s_2
                val changed = changedArg as Int
                if (composer.U(changed and 1, (changed and 0x11) != 16)) {
                    // This is the same weight as in variants 9, 11, 12 and 17, held in a local
                    // only here. The call is otherwise shaped like theirs.
                    val weight = j3.v_2.A
                    t8_2.b("Start Mines", null, b2.w_2.b, 0L, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 196998, 0, 131034)
                } else {
                    composer.X()
                }
            }
            20 -> {
                // This is the only branch whose scope is f0.k, so passing it the g2_2 scope that
                // its neighbours receive throws.
                scopeArg as f0.k
                val composer = composerArg as g1.s_2
                val changed = changedArg as Int
                if (composer.U(changed and 1, (changed and 0x11) != 16)) {
                    // Colour comes from AppColors.secondaryTextColor() and size from oc.a_2.H(13).
                    // This is the only label with a modifier: c0.c_2.E on u1.o_2.b, with 2 and 7
                    // as its last arguments. The flag pair is 3126 and 131056.
                    val textColor = AppColors.secondaryTextColor()
                    val fontSize = oc.a_2.H(13)
                    t8_2.b("Showing latest episode per series", c0.c_2.E(u1.o_2.b, 0.0f, 0.0f, 0.0f, 2, 7), textColor,
                        fontSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3126, 0, 131056)
                } else {
                    composer.X()
                }
            }
            21 -> {
                scopeArg as g2_2
                val composer = composerArg as g1.s_2
                val changed = changedArg as Int
                if (composer.U(changed and 1, (changed and 0x11) != 16)) {
                    // Variants 21 and 25 to 28 share one order: an icon from e3_2.b sized by
                    // j2_2.o, a c0.c_2.h call sized by j2_2.s, then the label. Icon size and gap
                    // are 18 and 6 here and in variant 27, 18 and 4 in variant 25, 20 and 6 in
                    // variant 26, and 16 and 6 in variant 28.
                    val icon: h2.f = z0.e_2.b()
                    val baseModifier: androidx.compose.ui.Modifier = u1.o_2.b
                    // The second argument is null here, as in variants 25, 27 and 28; variant 26
                    // passes "Play" and variant 24 passes "Info".
                    e3_2.b(icon, null, j2_2.o(baseModifier, 18), 0L, composer, 432, 8)
                    c0.c_2.h(composer, j2_2.s(baseModifier, 6))
                    t8_2.b("Watch Now", null, 0L, 0L, j3.v_2.z, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 196614, 0, 131038)
                } else {
                    composer.X()
                }
            }
            22 -> {
                scopeArg as g2_2
                val composer = composerArg as g1.s_2
                val changed = changedArg as Int
                if (composer.U(changed and 1, (changed and 0x11) != 16)) {
                    t8_2.b("Retry", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
                        131070)
                } else {
                    composer.X()
                }
            }
            23 -> {
                scopeArg as g2_2
                val composer = composerArg as g1.s_2
                val changed = changedArg as Int
                if (composer.U(changed and 1, (changed and 0x11) != 16)) {
                    t8_2.b("More Info", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                        6, 0, 131070)
                } else {
                    composer.X()
                }
            }
            24 -> {
                scopeArg as g2_2
                val composer = composerArg as g1.s_2
                val changed = changedArg as Int
                if (composer.U(changed and 1, (changed and 0x11) != 16)) {
                    val verticalAlignment: u1.i_2 = u1.c_2.B
                    // Unlike variant 0, the policy is built by d2_2.a from c0.i_2.a and u1.c_2.B,
                    // with the composer and 48. The node modifier is the bare u1.o_2.b.
                    val rowPolicy: f2_2 = d2_2.a(c0.i_2.a, verticalAlignment, composer, 48)
                    val keyHash = composer.T.hashCode()
                    val localMap: n1_2 = composer.m()
                    // baseModifier is used three times: materialized into the node, as the base of
                    // the icon size, and as the base of the gap size.
                    val baseModifier: androidx.compose.ui.Modifier = u1.o_2.b
                    val materialized: u1.r_2 = u1.a_2.c(composer, baseModifier)
                    val nodeFactory: u2.f = u2.g_2.b
                    composer.g0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    g1.t_2.H(composer, rowPolicy, u2.g_2.f_2)
                    g1.t_2.H(composer, localMap, u2.g_2.e)
                    g1.t_2.y(composer, keyHash, u2.g_2.g)
                    g1.t_2.D(composer, u2.g_2.h)
                    g1.t_2.H(composer, materialized, u2.g_2.d)
                    // The icon comes from op.g_2.C() rather than z0. The gap that follows is 8,
                    // the widest of any icon branch.
                    e3_2.b(op.g_2.C(), "Info", j2_2.o(baseModifier, 18), 0L, composer, 432, 8)
                    c0.c_2.h(composer, j2_2.s(baseModifier, 8))
                    // This label passes a size and weight j3.v_2.z, with flags 199686 and 131030,
                    // the same pair as variants 27 and 28.
                    t8_2.b("Info", null, 0L, oc.a_2.H(14), j3.v_2.z, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 199686, 0, 131030)
                    // Closes the node opened by g0 after its three children: icon, gap and label.
                    composer.q(true)
                } else {
                    composer.X()
                }
            }
            25 -> {
                scopeArg as g2_2
                val composer = composerArg as g1.s_2
                val changed = changedArg as Int
                if (composer.U(changed and 1, (changed and 0x11) != 16)) {
                    val icon: h2.f = z0.e_2.b()
                    val baseModifier: androidx.compose.ui.Modifier = u1.o_2.b
                    e3_2.b(icon, null, j2_2.o(baseModifier, 18), 0L, composer, 432, 8)
                    c0.c_2.h(composer, j2_2.s(baseModifier, 4))
                    val weight = j3.v_2.B
                    // Variants 25 and 26 also pass oc.a_2.G(0.3) and oc.a_2.G(0.5) in the seventh
                    // position, which changes their flags to 12782598 and 130902.
                    t8_2.b("Watch Now", null, 0L, oc.a_2.H(13), weight, null, oc.a_2.G(0.3), null, null, 0L, 0, false,
                        0, 0, null, composer, 12782598, 0, 130902)
                } else {
                    composer.X()
                }
            }
            26 -> {
                scopeArg as g2_2
                val composer = composerArg as g1.s_2
                val changed = changedArg as Int
                if (composer.U(changed and 1, (changed and 0x11) != 16)) {
                    val icon: h2.f = z0.e_2.b()
                    val baseModifier: androidx.compose.ui.Modifier = u1.o_2.b
                    e3_2.b(icon, "Play", j2_2.o(baseModifier, 20), 0L, composer, 432, 8)
                    c0.c_2.h(composer, j2_2.s(baseModifier, 6))
                    val weight = j3.v_2.B
                    // Same shape as variant 25, with a larger icon and size, a content description
                    // and an upper-case label.
                    t8_2.b("WATCH NOW", null, 0L, oc.a_2.H(14), weight, null, oc.a_2.G(0.5), null, null, 0L, 0, false,
                        0, 0, null, composer, 12782598, 0, 130902)
                } else {
                    composer.X()
                }
            }
            27 -> {
                scopeArg as g2_2
                val composer = composerArg as g1.s_2
                val changed = changedArg as Int
                if (composer.U(changed and 1, (changed and 0x11) != 16)) {
                    val icon: h2.f = z0.e_2.b()
                    val baseModifier: androidx.compose.ui.Modifier = u1.o_2.b
                    e3_2.b(icon, null, j2_2.o(baseModifier, 18), 0L, composer, 432, 8)
                    c0.c_2.h(composer, j2_2.s(baseModifier, 6))
                    val weight = j3.v_2.z
                    t8_2.b("Watch", null, 0L, oc.a_2.H(14), weight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 199686, 0, 131030)
                } else {
                    composer.X()
                }
            }
            28 -> {
                scopeArg as g2_2
                val composer = composerArg as g1.s_2
                val changed = changedArg as Int
                if (composer.U(changed and 1, (changed and 0x11) != 16)) {
                    // This is the only icon branch that takes its icon from z0.g_2.b(); the others
                    // use z0.e_2.b() or op.g_2.C().
                    val icon: h2.f = z0.g_2.b()
                    val baseModifier: androidx.compose.ui.Modifier = u1.o_2.b
                    e3_2.b(icon, null, j2_2.o(baseModifier, 16), 0L, composer, 432, 8)
                    c0.c_2.h(composer, j2_2.s(baseModifier, 6))
                    val weight = j3.v_2.y
                    t8_2.b("Details", null, 0L, oc.a_2.H(14), weight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 199686, 0, 131030)
                } else {
                    composer.X()
                }
            }
            else -> {
                // Any variant above 28 or below 0 lands here. Like variant 0 it casts the scope to
                // e0.b_2, and it emits only c0.c_2.h with j2_2.i(u1.o_2.b, 72).
                scopeArg as e0.b_2
                val composer = composerArg as g1.s_2
                val changed = changedArg as Int
                if (composer.U(changed and 1, (changed and 0x11) != 16)) {
                    c0.c_2.h(composer, j2_2.i(u1.o_2.b, 72))
                } else {
                    composer.X()
                }
            }
        }
        // Reached after every branch, whether it emitted content or called X.
        return yj.b0_2.a
    }
}
