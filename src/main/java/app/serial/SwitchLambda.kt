/*
 * Packs many unrelated one-argument callbacks into one class and picks the body by the integer
 * fixed at construction. Most branches cast their argument to the type they expect, so a wrong
 * argument type for a kind throws ClassCastException. Bodies range from view setup to text-offset
 * arithmetic and building list keys. Kind 26 creates a kind-28 instance and passes it on.
 */
package app.serial

import android.widget.FrameLayout
import android.widget.VideoView
import app.graphics.o0_2
import app.graphics.q0_2
import c3.t_2
import c3.x_2
import com.gallavex.belvirel.data.models.ChatProfileLibraryItem
import app.lazylayout.i_2
import f3.g0_2
import f3.l0_2
import app.room.r_2
import k3.w_2
import kn.j_2
import app.anime.ui2.p1_2
import app.anime.ui2.u_2
import no.a1
import ok.k
import op.g_2
import org.w3c.dom.Node
import t.k0_2
import t.q_2
import u.c_2
import w0.h0_2
import app.belvirel.jobs.q1_2

// One-argument function; [kind] selects which body runs.
class SwitchLambda(val kind: Int) : kotlin.jvm.functions.Function1<Any?, Any?> {
    override operator fun invoke(arg: Any?): Any? {
        // Any kind outside 0 to 28, including negative values, takes the final branch.
        return when (kind) {
            // Uses the first lookup's result if it is non-null, tries the second lookup only when
            // the check passes, and otherwise returns null.
            0 -> { val d = arg as uk.d_2<Any>; g_2.Y(d) ?: (if (a1.h(d)) jo.d_2(d) else null) }
            // Same lookup as kind 0, but passes the result through one more call only when it is
            // non-null.
            1 -> { val d = arg as uk.d_2<Any>; (g_2.Y(d) ?: (if (a1.h(d)) jo.d_2(d) else null))?.let { qk.a_2.A(it) } }
            // Always throws, and the byte array is never read.
            2 -> { arg as ByteArray; throw IllegalStateException("Android platform doesn't support SVG format.") }
            3 -> { (arg as r_2).a }
            4 -> { val q0 = arg as q0_2; q0.m(Math.atan(0.12).toFloat()); Unit }
            5 -> { val i = arg as i_2; i_2.r(i, 1000, kg.m_2.e); Unit }
            // Ignores its argument, and kinds 6 and 8 build the same result.
            6 -> { val _unused = arg as q_2; t.h.c(k0_2.c(c_2.r(300, 0, null, 6), 2), k0_2.d(c_2.r(300, 0, null, 6), 2)) }
            7 -> { val q0 = arg as q0_2; q0.t(10.0f); q0.f(true); q0.u(o0_2(1)); Unit }
            8 -> { val _unused = arg as q_2; t.h.c(k0_2.c(c_2.r(300, 0, null, 6), 2), k0_2.d(c_2.r(300, 0, null, 6), 2)) }
            // A value of -1 for both width and height is MATCH_PARENT, so the video fills its
            // parent frame.
            9 -> { val view = arg as VideoView; view.layoutParams = FrameLayout.LayoutParams(-1, -1); Unit }
            10 -> { val j = arg as j_2<*>; j.iterator() }
            11 -> { val iterable = arg as Iterable<Any?>; iterable.iterator() }
            // True only for null, and this is the one branch without a cast.
            12 -> (arg == null)
            // Matches only when the wrapped DOM node's name is exactly "item", which is
            // case-sensitive.
            13 -> { val a = arg as lp.a_2; ((a as jm.h).s_3 as Node).nodeName == "item" }
            14 -> { arg as l0_2; l0.h.a; Unit }
            15 -> { arg as l0_2; Unit }
            16 -> { arg as w_2; Unit }
            17 -> { val h0 = arg as h0_2; val s = h0.g.s; val f = h0.f
                // The low 32 bits of f hold the offset. For example, f = 0x0000000500000003 gives
                // 3.
                val i = (f and 0xFFFFFFFFL).toInt()
                // Uses the iterator's boundary before offset i when the iterator exists and
                // returns a non-negative value. Otherwise it steps back one code point. The result
                // is -1 when i is 0 or less.
                val o = if (i > 0) { val breakIterator = u_2.v(); if (breakIterator == null) { if (i > 0) Character.offsetByCodePoints(s, i, -1) else -1 } else { val previous = breakIterator.b(i - 1, s); if (previous < 0) { if (i > 0) Character.offsetByCodePoints(s, i, -1) else -1 } else previous } } else -1
                // The first slot counts the characters back to the boundary. For example, offset 5
                // and boundary 3 give (2, 0). With no boundary the result is null.
                if (o != -1) { val deleted = (h0.f and 0xFFFFFFFFL).toInt() - o; k3.e_2(deleted, 0) } else null }
            18 -> { val h0 = arg as h0_2; val s = h0.g.s; val f = h0.f
                val r = u_2.r((f and 0xFFFFFFFFL).toInt(), s)
                // The forward case puts the distance in the second slot. For example, offset 3 and
                // boundary 7 give (0, 4).
                if (r != -1) { val i = r - (h0.f and 0xFFFFFFFFL).toInt(); k3.e_2(0, i) } else null }
            // Kinds 19 to 22 follow this pattern: a position before the offset fills the first
            // slot, a position after it fills the second, and a null lookup yields null.
            19 -> { val h0 = arg as h0_2; val number = h0.e(); if (number != null) { val i = number.toInt(); val f = h0.f; k3.e_2((f and 0xFFFFFFFFL).toInt() - i, 0) } else null }
            20 -> { val h0 = arg as h0_2; val number = h0.d(); if (number != null) { val i = number.toInt(); val f = h0.f; k3.e_2(0, i - (f and 0xFFFFFFFFL).toInt()) } else null }
            21 -> { val h0 = arg as h0_2; val number = h0.c(); if (number != null) { val i = number.toInt(); val f = h0.f; k3.e_2((f and 0xFFFFFFFFL).toInt() - i, 0) } else null }
            22 -> { val h0 = arg as h0_2; val number = h0.b(); if (number != null) { val i = number.toInt(); val f = h0.f; k3.e_2(0, i - (f and 0xFFFFFFFFL).toInt()) } else null }
            23 -> { val list = arg as List<Any?>
                // Element 1 picks the orientation and element 0 gives the float. A shorter list or
                // a wrong element type fails.
                val q = if (list[1] as Boolean) q1_2.Vertical else q1_2.Horizontal
                p1_2(q, list[0] as Float) }
            24 -> { val e = arg as f3.e_2<*>
                val a = e.a
                if (a is f3.m_2) {
                    val m0 = a.a()
                    // A second entry is added only when at least one of the four fields is set;
                    // otherwise only e is passed on.
                    if (m0 != null && (m0.a != null || m0.b != null || m0.c != null || m0.d != null)) {
                        val a2 = e.a
                        val m = (a2 as f3.m_2).a()
                        val a = m?.a ?: g0_2(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65535)
                        z0.n_2.a(arrayOf(e, f3.e_2(e.b, e.c, a)))
                    } else z0.n_2.a(arrayOf(e))
                } else z0.n_2.a(arrayOf(e)) }
            25 -> { val receiver = arg as x_2; receiver.c(t_2.A, Unit); Unit }
            // Hands T a kind-28 instance, which casts any element it is applied to as
            // ChatProfileLibraryItem.
            26 -> { val list = arg as List<Any?>; zj.n_2.T(list, "|", null, null, SwitchLambda(28), 30) }
            // Returns the same key for every list.
            27 -> { arg as List<Any?>; "watchlist-grid-row" }
            // For example, id 7 and time 42 give "7-42". The final branch builds a "history-" key
            // and uses the item's hash code when updatedAt is null.
            28 -> { val item = arg as ChatProfileLibraryItem; "${item.animeId}-${item.updatedAt}" }
            else -> { val item = arg as ChatProfileLibraryItem; "history-${item.animeId}-${item.subtitle}-${item.updatedAt ?: item.hashCode()}" }
        }
    }
}
