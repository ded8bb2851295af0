/*
 * invoke casts target according to kind and runs one of thirty branches (0 to 28 plus else).
 * Depending on the branch, it returns Unit, a Boolean or a computed value. Most branches are a
 * single call or field write. Kind 23 walks a grouped metadata array to flag set elements, and the
 * last branch guards a store against being entered twice. The two secondary constructors fix kind
 * to 3 and 20.
 */
package app.ui

import android.os.Trace
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import javax.net.ssl.SSLPeerUnverifiedException
import kotlin.coroutines.resume
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.cancel

/**
 * Zero-argument action whose behaviour is chosen by [kind]; [target] is the object it works on.
 */
class DispatchAction(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Builds kind 3, which calls a() on the dismissible and returns true.
     */
    constructor(dismissible: c1.q2, owner: v2.g2_2) : this(3, dismissible)

    /**
     * Builds kind 20, which returns the source's list, or an empty list when the source throws
     * SSLPeerUnverifiedException.
     */
    constructor(source: () -> Any?) : this(20, source)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val toggle = (target as IndicationNode).drawToggle
                // Each call flips the stored boolean.
                toggle.value = !(toggle.value as Boolean)
                Unit
            }
            1 -> {
                u2.l_2.l(target as IndicationDrawNode)
                Unit
            }
            2 -> {
                (target as (Boolean) -> Unit).invoke(false)
                Unit
            }
            3 -> {
                (target as c1.q2).a()
                true
            }
            4 -> (target as r3.c_2).f0(125)
            5 -> {
                (target as c1.f7_2).j.value as Boolean
                Unit
            }
            6 -> {
                val continuation = (target as c1.m7_2).b
                // The isActive check keeps a repeated invoke from resuming the continuation twice;
                // such a call just returns true.
                if (continuation.isActive) {
                    continuation.resume(c1.x7.Dismissed)
                }
                true
            }
            7 -> {
                val dispatcher = target as d3.b_2
                dispatcher.g = null
                Trace.beginSection("OnPositionedDispatch")
                // The finally block ends the Trace section even if a() throws, keeping
                // beginSection and endSection paired.
                try {
                    dispatcher.a()
                } finally {
                    Trace.endSection()
                }
                Unit
            }
            8 -> ((target as e1.t_2).a.d() as Number).toFloat()
            9 -> "Unexpected end of input: yet to parse " + (target as eo.i_2).b()
            10 -> "Unexpected end of input: yet to parse '${(target as eo.s_2).a}'"
            11 -> fb.a_2(target as fb.b_2)
            12 -> {
                so.f.b(target as gp.k)
                Unit
            }
            13 -> {
                (target as gp.g_2).h_2!!.cancel()
                Unit
            }
            14 -> {
                val state = (target as h2.j0_2).z
                state.value = Unit
                Unit
            }
            15 -> ((target as a8.y_2).s as View).context.getSystemService("input_method") as InputMethodManager
            // false is the fullEditor argument of BaseInputConnection.
            16 -> BaseInputConnection((target as k3.z_2).a, false)
            17 -> (target as n2.d_2).d
            18 -> (target as n2.i_2).T0()
            19 -> target as List<*>
            20 -> {
                try {
                    (target as () -> List<*>).invoke()
                } catch (e: SSLPeerUnverifiedException) {
                    // Only peer-verification failures become an empty list; other exceptions
                    // propagate.
                    emptyList<Any?>()
                }
            }
            21 -> ((target as a6.f0_2).d as wo.d_2).g()
            22 -> {
                val layer = target as s2.d0_2
                // l() runs only while g is false and c is non-null.
                if (!(layer.g.value as Boolean)) {
                    layer.c?.l()
                }
                Unit
            }
            23 -> {
                val state = (target as s2.n1_2).a()
                val node = state.r_3
                val childCount = ((node.o() as i1.b_2).s_3 as i1.e_2).t
                // The elements are flagged only when E differs from the node's child count t.
                if (state.E != childCount) {
                    // Flag every element held in the set, walking its metadata groups of eight slots.
                    val set = state.w
                    val elements = set.c
                    val metadata = set.a
                    // When metadata holds fewer than two longs, lastGroup is negative and no group
                    // is scanned.
                    val lastGroup = metadata.size - 2
                    if (lastGroup >= 0) {
                        var group = 0
                        while (true) {
                            var slots = metadata[group]
                            // A group whose masked value equals the constant is skipped, so none
                            // of its eight bytes is examined.
                            if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // Groups before lastGroup scan 8 slots, and lastGroup scans 7.
                                // With lastGroup 2, groups 0 and 1 give 8 and group 2 gives 7.
                                val count = 8 - ((group - lastGroup).inv() ushr 31)
                                for (slot in 0 until count) {
                                    // A slot is flagged when its low metadata byte is below 128.
                                    // Its element index is group * 8 + slot, so group 1, slot 3
                                    // maps to 11.
                                    if ((slots and 0xffL) < 128L) {
                                        (elements[(group shl 3) + slot] as s2.d0_2).d = true
                                    }
                                    slots = slots shr 8
                                }
                                // Only the last group has a count below 8, so the loop ends after
                                // it.
                                if (count != 8) {
                                    break
                                }
                            }
                            if (group == lastGroup) {
                                break
                            }
                            group++
                        }
                    }
                    if (node.z != null) {
                        if (!node.Y.e) {
                            u2.f0_2.V(node, false, 7)
                        }
                    } else if (!node.q()) {
                        u2.f0_2.X(node, false, 7)
                    }
                }
                Unit
            }
            24 -> {
                val transition = target as u.o1_2
                val current = transition.a.A1()
                val exit = t.e0_2.PostExit
                // This is true only when both the current state and d.value are PostExit.
                current == exit && transition.d.value == exit
            }
            25 -> {
                val delegate = (target as u2.f0_2).Y
                // Sets the shared R flag, then marks the lookahead's L when q is present.
                com.gallavex.belvirel.R = true
                val lookahead = delegate.q
                if (lookahead != null) {
                    lookahead.L = true
                }
                Unit
            }
            26 -> target as a2.c_2
            27 -> {
                (target as v2.o0_2).t.cancel(null)
                Unit
            }
            // A no-op that returns Unit.
            28 -> Unit
            else -> {
                val store = (target as v2.v1_2).a.s_3 as p1.c_2
                // When s is set, nothing runs. Otherwise a t left set by an earlier call causes
                // the message to be passed to q1.a_2.a before a() runs again.
                if (!store.s) {
                    if (store.t) {
                        q1.a_2.a("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?")
                    }
                    store.a()
                    store.t = true
                }
                Unit
            }
        }
    }
}
