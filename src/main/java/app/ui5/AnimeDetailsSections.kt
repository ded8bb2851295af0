/*
 * Emits one of three composed contents, chosen by kind, for an anime's details. Kinds 0 and 1 loop
 * over the studio or tag maps and emit one chip per entry whose "name" is non-blank. The last kind
 * emits one row with a leading element and a watch label taken from the watch progress. Every
 * branch first asks composer.U whether to emit anything and calls composer.X otherwise. Each chip
 * or row uses the same sequence of composer calls.
 */
package app.ui5

import app.theme.ColorTokens
import com.gallavex.belvirel.data.models.AnimeDetails
import g1.S
import g1.T
import g1.U
import g1.X
import g1.d0
import g1.g0
import g1.l
import g1.m
import g1.q
import g1.q0

/** Studio chips (kind 0), tag chips (kind 1) and the watch button content (other kinds). */
class AnimeDetailsSections(
    private val kind: Int,
    private val details: AnimeDetails
) : (Any?, Any?, Any?) -> Any? {
    /**
     * p1 is unused. p2 must be the composer and p3 the int of change bits, or the casts throw.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as g1.s_2
        val changed = p3 as Int
        when (kind) {
            // Bit example: changed = 16 gives (16 and 0x11) == 16, so U receives 0 and false.
            // changed = 17 gives 1 and true.
            0 -> if (composer.U(changed and 1, (changed and 0x11) != 16)) {
                for (studio in details.studios) {
                    // A missing or null "name" ends up as "", and the blank check then skips that
                    // entry.
                    var name = studio["name"]?.toString()
                    if (name != null) name = ln.q_2.C1(name, '"')
                    if (name == null) name = ""
                    // Blank names still call d0, with a different constant, followed by q(false).
                    // Every iteration therefore makes one d0/q(false) pair whatever branch it
                    // takes.
                    if (!name.isBlank()) {
                        composer.d0(-504718912)
                        // The chip background comes from ColorTokens. The numbers 8, 12 and 6 are
                        // passed as shown.
                        val modifier = c0.c_2.B(
                            w.l_2.g(y1.g_2.c(u1.o_2.b, k0.e_2.a(8)), ColorTokens.getChipBackground(), b2.d0_2.b),
                            12,
                            6,
                        )
                        val measurePolicy = c0.p_2.d(u1.c_2.r, false)
                        // All three branches repeat this same measure policy, locals, key hash and
                        // materialized-modifier sequence. A change to one sequence has to be
                        // mirrored in the other two.
                        val keyHash = composer.T.hashCode()
                        val locals = composer.m()
                        val materialized = u1.a_2.c(composer, modifier)
                        val factory = u2.g_2.b
                        composer.g0()
                        // Depending on composer.S, the factory is passed to l, or q0 is called
                        // instead.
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
                        // Studio names are drawn in the accent color, with 13 passed to oc.a_2.H.
                        c1.t8_2.b(
                            name, null, ColorTokens.getAccent(), oc.a_2.H(13), null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, composer, 3072, 0, 131058,
                        )
                        // q(true) follows the g0 above and q(false) follows the d0, so the calls
                        // close in reverse order of opening.
                        composer.q(true)
                        composer.q(false)
                    } else {
                        composer.d0(-503929931)
                        composer.q(false)
                    }
                }
            } else {
                composer.X()
            }

            // The same as the studio branch but over details.tags, with its own d0 constants and
            // the muted text color.
            1 -> if (composer.U(changed and 1, (changed and 0x11) != 16)) {
                for (tag in details.tags) {
                    var name = tag["name"]?.toString()
                    if (name != null) name = ln.q_2.C1(name, '"')
                    if (name == null) name = ""
                    if (!name.isBlank()) {
                        composer.d0(-734839253)
                        val modifier = c0.c_2.B(
                            w.l_2.g(y1.g_2.c(u1.o_2.b, k0.e_2.a(8)), ColorTokens.getChipBackground(), b2.d0_2.b),
                            12,
                            6,
                        )
                        val measurePolicy = c0.p_2.d(u1.c_2.r, false)
                        val keyHash = composer.T.hashCode()
                        val locals = composer.m()
                        val materialized = u1.a_2.c(composer, modifier)
                        val factory = u2.g_2.b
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
                        // Tags use ColorTokens.getTextMuted where studios use the accent.
                        c1.t8_2.b(
                            name, null, ColorTokens.getTextMuted(), oc.a_2.H(13), null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, composer, 3072, 0, 131058,
                        )
                        composer.q(true)
                        composer.q(false)
                    } else {
                        composer.d0(-734246316)
                        composer.q(false)
                    }
                }
            } else {
                composer.X()
            }

            else -> if (composer.U(changed and 1, (changed and 0x11) != 16)) {
                // This branch has no loop and no d0 call, so it closes with a single q(true) after
                // its g0.
                val measurePolicy = c0.d2_2.a(c0.i_2.h(8), u1.c_2.B, composer, 54)
                val keyHash = composer.T.hashCode()
                val locals = composer.m()
                val materialized = u1.a_2.c(composer, u1.o_2.b)
                val factory = u2.g_2.b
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
                c1.e3_2.b(z0.e_2.b(), null, c0.j2_2.o(u1.o_2.b, 20), 0L, composer, 432, 8)
                // Label example: progress with episode 5 gives "CONTINUE - EP 5". No progress, or
                // progress with a null episode, gives "WATCH NOW".
                val progress = details.watchProgress
                val label = if (progress != null && progress.episode != null) {
                    "CONTINUE - EP ${progress.episode}"
                } else {
                    "WATCH NOW"
                }
                c1.t8_2.b(
                    label, null, 0L, oc.a_2.H(15), j3.v_2.A, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composer, 199680, 0, 131030,
                )
                composer.q(true)
            } else {
                composer.X()
            }
        }
        // Every kind returns Unit, including the branches that only call X.
        return Unit
    }
}
