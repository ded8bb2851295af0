/*
 * Draws one of four fixed pieces of home-screen content, chosen by kind, and wires each one to the
 * same onClick callback. Kind 0 emits a "Continue Watching" section header. Kind 1 and the
 * fallback emit a full-width container that holds an ActionButtons action button. Kind 2 emits a
 * row whose column stacks "Schedule" over "Classic release list", followed by the button. Every
 * layout node follows one call order: composer.g0, then composer.l or composer.q0, then the g1.t_2
 * setters, then the children, then composer.q(true).
 */
package app.home

import app.buttons.ActionButtons
import app.theme.ThemeColors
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
 * kind selects the branch in invoke; any value other than 0, 1 or 2 takes the else branch, so kind
 * 5 renders exactly like kind 3.
 */
class HomeItemContent(
    val kind: Int,
    val onClick: ok.a_2,
) : kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(item: Any?, c: Any?, flags: Any?): Any? {
        val composer = c as g1.s_2
        val changed = flags as Int
        when (kind) {
            0 -> {
                // Content is emitted only when composer.U returns true. With flags 16, changed and
                // 0x11 is 16, so the second argument is false, while flags 0 or 17 make it true.
                // When U returns false the branch calls composer.X instead.
                if (composer.U(changed and 1, (changed and 0x11) != 16)) {
                    AnimeListComponents.sectionHeader("Continue Watching", onClick, composer, 6, 0)
                } else {
                    composer.X()
                }
            }
            1 -> {
                if (composer.U(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = u1.o_2.b
                    val fillWidth = c0.j2_2.g(modifier, 1.0f)
                    val measurePolicy = c0.p_2.d(u1.c_2.r, false)
                    // The key hash, locals and materialized modifier are read before composer.g0,
                    // so they are ready for the g1.t_2 setter calls right after the node is
                    // created.
                    val keyHash = composer.T.hashCode()
                    val locals = composer.m()
                    val materialized = u1.a_2.c(composer, fillWidth)
                    val factory = u2.g_2.b
                    // Box layout node, emitted inline.
                    composer.g0()
                    // composer.S decides which one runs: composer.l with the factory, or
                    // composer.q0. Exactly one of them runs before the setters.
                    if (composer.S) {
                        composer.l(factory)
                    } else {
                        composer.q0()
                    }
                    // The setters keep a fixed sequence: measure policy, locals, key hash through
                    // y, then D, then the materialized fillWidth modifier, each paired with its
                    // own u2.g_2 field.
                    g1.t_2.H(composer, measurePolicy, u2.g_2.f_2)
                    g1.t_2.H(composer, locals, u2.g_2.e)
                    g1.t_2.y(composer, keyHash, u2.g_2.g)
                    g1.t_2.D(composer, u2.g_2.h)
                    g1.t_2.H(composer, materialized, u2.g_2.d)
                    // The button gets the plain modifier aligned with u1.c_2.t, not fillWidth,
                    // which only goes to the container node.
                    val aligned = c0.u_2.a.a(modifier, u1.c_2.t)
                    ActionButtons.actionButton(onClick, aligned, composer, 0, 0)
                    // This q(true) pairs with composer.g0 above and has to come after the button,
                    // so that the button is emitted between the two calls.
                    composer.q(true)
                } else {
                    composer.X()
                }
            }
            2 -> {
                if (composer.U(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = u1.o_2.b
                    val fillWidth = c0.j2_2.g(modifier, 1.0f)
                    val verticalAlignment = u1.c_2.B
                    // The row policy combines c0.i_2.g with the alignment u1.c_2.B; 54 is passed
                    // as it stands.
                    val rowPolicy = c0.d2_2.a(c0.i_2.g, verticalAlignment, composer, 54)
                    val keyHash = composer.T.hashCode()
                    val locals = composer.m()
                    val materialized = u1.a_2.c(composer, fillWidth)
                    val factory = u2.g_2.b
                    // Row layout node, emitted inline.
                    composer.g0()
                    if (composer.S) {
                        composer.l(factory)
                    } else {
                        composer.q0()
                    }
                    // The u2.g_2 fields are kept in local values because the nested column below
                    // reuses the same setters.
                    val setMeasurePolicy = u2.g_2.f_2
                    g1.t_2.H(composer, rowPolicy, setMeasurePolicy)
                    val setLocals = u2.g_2.e
                    g1.t_2.H(composer, locals, setLocals)
                    val setKeyHash = u2.g_2.g
                    g1.t_2.y(composer, keyHash, setKeyHash)
                    val applyKeyHash = u2.g_2.h
                    g1.t_2.D(composer, applyKeyHash)
                    val setModifier = u2.g_2.d
                    g1.t_2.H(composer, materialized, setModifier)
                    // Column layout node inside the row.
                    val columnPolicy = c0.y_2.a(c0.i_2.c, u1.c_2.D, composer, 0)
                    val columnKeyHash = composer.T.hashCode()
                    val columnLocals = composer.m()
                    val columnModifier = u1.a_2.c(composer, modifier)
                    composer.g0()
                    if (composer.S) {
                        composer.l(factory)
                    } else {
                        composer.q0()
                    }
                    g1.t_2.H(composer, columnPolicy, setMeasurePolicy)
                    g1.t_2.H(composer, columnLocals, setLocals)
                    // v1.n_2.o receives the column key hash together with setKeyHash and
                    // applyKeyHash, in place of the separate y and D calls used for the outer row.
                    v1.n_2.o(columnKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    g1.t_2.H(composer, columnModifier, setModifier)
                    // The title passes 34 through oc.a_2.H and takes color b2.w_2.f. The subtitle
                    // below passes 13 and takes its color from ThemeColors.secondaryText().
                    c1.t8_2.b(
                        "Schedule", null, b2.w_2.f, oc.a_2.H(34), j3.v_2.A, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, composer, 200070, 0, 131026
                    )
                    c1.t8_2.b(
                        "Classic release list", null, ThemeColors.secondaryText(), oc.a_2.H(13), null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, composer, 3078, 0, 131058
                    )
                    // This q(true) pairs with the column's g0. The action button that follows is
                    // therefore emitted after the column but before the row's matching q(true).
                    composer.q(true)
                    // Unlike kinds 1 and 3, this button gets a null modifier.
                    ActionButtons.actionButton(onClick, null, composer, 0, 2)
                    composer.q(true)
                } else {
                    composer.X()
                }
            }
            else -> {
                if (composer.U(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = u1.o_2.b
                    val fillWidth = c0.j2_2.g(modifier, 1.0f)
                    val measurePolicy = c0.p_2.d(u1.c_2.r, false)
                    val keyHash = composer.T.hashCode()
                    val locals = composer.m()
                    val materialized = u1.a_2.c(composer, fillWidth)
                    val factory = u2.g_2.b
                    // Box layout node, emitted inline.
                    composer.g0()
                    if (composer.S) {
                        composer.l(factory)
                    } else {
                        composer.q0()
                    }
                    g1.t_2.H(composer, measurePolicy, u2.g_2.f_2)
                    g1.t_2.H(composer, locals, u2.g_2.e)
                    g1.t_2.y(composer, keyHash, u2.g_2.g)
                    g1.t_2.D(composer, u2.g_2.h)
                    g1.t_2.H(composer, materialized, u2.g_2.d)
                    // Same as kind 1, except the aligned modifier is also passed to c0.c_2.E with
                    // 0, 8, 0, 0 and 13.
                    val aligned = c0.c_2.E(c0.u_2.a.a(modifier, u1.c_2.t), 0.0f, 8.0f, 0.0f, 0.0f, 13)
                    ActionButtons.actionButton(onClick, aligned, composer, 0, 0)
                    composer.q(true)
                } else {
                    composer.X()
                }
            }
        }
        // Every branch returns the same yj.b0_2.a value, so the result never depends on kind.
        return yj.b0_2.a
    }
}
