/*
 * Renders one of several fixed text blocks inside a lambda whose second argument is the composer
 * and whose third is an int of change flags. Every branch draws its content only when composer.U,
 * given flag bit 0 and a mask test on the flags, returns true, and otherwise calls composer.X.
 * Kinds 0 to 5 differ only in the string, size and colour passed to t8_2.b, plus an icon and
 * spacer for kind 4. Kinds above 5 also treat the first argument as inner content and draw around
 * it.
 */
package app.auth

import app.graphics.w_2
import app.ui.layout.j2_2
import app.compose.e3_2
import app.compose.t8_2
import app.snapshot.s_2
import j3.v_2
import app.theme.ColorTokens
import g1.U
import g1.X
import g1.d0
import g1.i
import g1.q

/**
 * Composable content blocks selected by [kind]: button labels, the welcome header,
 * the reset-to-default button and the reply field's placeholder decoration.
 */
class AuthComposables(
    @JvmField val text: String,
    @JvmField val kind: Int,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * The first argument is read only in the fallback branch, and the cast of p3 throws if the
     * caller passes anything but an Int.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as s_2
        val changed = p3 as Int
        when (kind) {
            0 -> {
                // The mask keeps bits 0 and 4: changed = 16 gives 16, so the second test is false,
                // while changed = 17 gives 17 and changed = 0 gives 0, so both of those are true.
                if (composer.U(changed and 1, (changed and 0x11) != 16)) {
                    t8_2.b(text, null, w_2.f, oc.a_2.H(13), v_2.u, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 200064, 0, 131026)
                } else {
                    composer.X()
                }
            }
            1 -> {
                if (composer.U(changed and 1, (changed and 0x11) != 16)) {
                    t8_2.b(text, null, w_2.f, oc.a_2.H(18), v_2.C, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 200064, 0, 131026)
                } else {
                    composer.X()
                }
            }
            2 -> {
                if (composer.U(changed and 1, (changed and 0x11) != 16)) {
                    // The greeting is always prefixed, so an empty text still renders "Welcome
                    // back, ".
                    t8_2.b("Welcome back, $text", c0.c_2.B(u1.o_2.b, 20, 12),
                        w_2.c(0.85f, ColorTokens.textPrimary()), oc.a_2.H(15), v_2.y, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, composer, 199728, 0, 131024)
                } else {
                    composer.X()
                }
            }
            3 -> {
                if (composer.U(changed and 1, (changed and 0x11) != 16)) {
                    t8_2.b(text, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                        131070)
                } else {
                    composer.X()
                }
            }
            4 -> {
                if (composer.U(changed and 1, (changed and 0x11) != 16)) {
                    val icon = z0.n_2.h()
                    val tint = ColorTokens.accent()
                    val modifier = u1.o_2.b
                    // A 16-sized icon, a spacer of 4 and the label are emitted in this order, and
                    // the label wraps text in quotes inside the reset wording.
                    e3_2.b(icon, null, j2_2.o(modifier, 16), tint, composer, 432, 0)
                    c0.c_2.h(composer, j2_2.s(modifier, 4))
                    t8_2.b("Reset to default (\"$text\")", null, ColorTokens.accent(), oc.a_2.H(13), null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131058)
                } else {
                    composer.X()
                }
            }
            5 -> {
                if (composer.U(changed and 1, (changed and 0x11) != 16)) {
                    t8_2.b(text, null, w_2.f, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                        384, 0, 131066)
                } else {
                    composer.X()
                }
            }
            else -> {
                // Decoration around the reply field: shows a placeholder while the text is empty.
                @Suppress("UNCHECKED_CAST")
                val inner = p1 as (Any?, Any?) -> Any?
                val dirty = if ((changed and 6) == 0) changed or (if (composer.i(inner)) 4 else 2) else changed
                // This test compares the 0x13 mask against 18, so dirty = 18 goes to X, while
                // dirty = 4 masks to 0 and passes.
                if (composer.U(dirty and 1, (dirty and 0x13) != 18)) {
                    if (text.isEmpty()) {
                        composer.d0(1189588419)
                        t8_2.b("Write your reply...", null, ColorTokens.placeholder(), oc.a_2.H(13), null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, composer, 3078, 0, 131058)
                    } else {
                        // Each branch passes its own constant to d0, and both fall through to the
                        // same q(false) call, so the only difference between them is the
                        // placeholder.
                        composer.d0(-1777403169)
                    }
                    composer.q(false)
                    // Inner content is drawn after the placeholder check in every case, and it
                    // receives only bits 1 to 3 of dirty.
                    inner.invoke(composer, dirty and 0xe)
                } else {
                    composer.X()
                }
            }
        }
        return Unit
    }
}
