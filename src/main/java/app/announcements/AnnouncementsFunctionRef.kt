/*
 * Adapts several two-argument operations to one Function2 type. Each object remembers a bound
 * receiver and an index. Each invoke casts its two arguments, and the receiver where that branch
 * uses it, to the types the index expects, then runs that branch. Depending on the index, a branch
 * updates state in place, launches a coroutine on the receiver's viewModelScope and returns Unit
 * at once, returns a computed value, or throws. An argument or receiver of the wrong type fails
 * with ClassCastException at the cast.
 */
package app.announcements

import app.chat.LambdaContinuation
import app.compose.DispatchAction
import app.compose.SuspendActionLambda
import app.settings.ActionDispatcher
import app.settings.ProfileUpdateCoroutine
import app.settings.SettingsViewModel
import androidx.lifecycle.viewModelScope
import app.fling.s0_2
import java.security.PublicKey
import kotlin.jvm.internal.j_2
import kotlin.jvm.internal.y_2
import kotlinx.coroutines.launch
import v1.BuilderUtil

/**
 * Bound function references; [caseIndex] selects which target is invoked.
 */
class AnnouncementsFunctionRef(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val caseIndex: Int,
) : j_2(
    arity,
    flags,
    owner,
    boundReceiver,
    name,
    signature
), Function2<Any, Any, Any?> {
    /**
     * Builds a two-argument reference bound to a SettingsViewModel. The name and JVM signature
     * come from the index: 9 and 12 report setServerVisible, 10 and 13 report setServerLabel, and
     * any other index reports connectReanime.
     */
    constructor(viewModel: SettingsViewModel, i: Int) : this(
        arity = 2,
        boundReceiver = viewModel,
        owner = SettingsViewModel::class.java,
        name = functionName(i),
        signature = functionSignature(i),
        flags = 0,
        caseIndex = i,
    )

    override fun invoke(
        o: Any,
        o1: Any,
    ): Any? {
        // No branch falls through: each one returns or throws, and any index not listed reaches
        // else.
        when (caseIndex) {
            0 -> {
                val intValue = (o as Number).toInt()
                val s = o1 as String
                val v = this.receiver as AnnouncementsViewModel
                val d = v.state
                // Optimistic update: compareAndSet succeeds only if state still holds the value
                // read at the top of the loop, and otherwise the loop rereads and rebuilds. For
                // example, options [a, b, c] with index 1 and text x give [a, x, c]; an index
                // outside the list leaves it unchanged.
                while (true) {
                    val value = d.value
                    val update = value.composer
                    // Replace the poll option at the edited index, keep the others.
                    val newPollOptions = update.pollOptions.mapIndexed { i1, s1 -> if (i1 == intValue) s else s1 }
                    if (d.compareAndSet(value, value.copy(composer = update.copy(pollOptions = newPollOptions)))) {
                        return Unit
                    }
                }
            }

            1 -> {
                val value = o as lo.g_2
                val intValue = (o1 as Number).toInt()
                val target = this.receiver as po.n_2
                // The flag is both stored in target.b and returned boxed; because j(intValue) is
                // checked first, i(intValue) is not called when j is true.
                val v = !value.j(intValue) && value.i(intValue).c()
                target.b = v
                return java.lang.Boolean.valueOf(v)
            }

            2, 3 -> {
                // These indices accept no call: any arguments end in the exception built from the
                // second one.
                throw BuilderUtil.unexpectedArgument(o1)
            }

            4 -> {
                // Indices 4 to 7 each pass the key and the second argument to a different function
                // in rh and return its result unchanged.
                return rh.q_2(o as PublicKey, o1 as kh.c_2)
            }

            5 -> {
                return rh.s_2(o as PublicKey, o1 as kh.c_2)
            }

            6 -> {
                return rh.u_2(o as PublicKey, o1 as kh.c_2)
            }

            7 -> {
                return rh.w_2(o as PublicKey, o1 as kh.c_2)
            }

            8 -> {
                val s = o as String
                val s1 = o1 as String
                val receiver = this.receiver as SettingsViewModel
                // launch returns at once, so the caller gets Unit before the coroutine has run;
                // the job is tied to viewModelScope.
                receiver.viewModelScope.launch(block = ProfileUpdateCoroutine(receiver, s, s1, null, 0))
                return Unit
            }

            9, 12 -> {
                val s = o as String
                val booleanValue = o1 as Boolean
                val receiver = this.receiver as SettingsViewModel
                receiver.viewModelScope.launch(block = SuspendActionLambda(receiver, s, booleanValue, null, 6))
                return Unit
            }

            10, 13 -> {
                val s = o as String
                val s1 = o1 as String
                val receiver = this.receiver as SettingsViewModel
                receiver.viewModelScope.launch(block = ProfileUpdateCoroutine(receiver, s, s1, null, 3))
                return Unit
            }

            11 -> {
                val s = o as String
                val s1 = o1 as String
                val receiver = this.receiver as SettingsViewModel
                // Uses the same arguments and trailing value as index 8, so the two indices behave
                // alike.
                receiver.viewModelScope.launch(block = ProfileUpdateCoroutine(receiver, s, s1, null, 0))
                return Unit
            }

            14 -> {
                val previous = o as z1.a0_2
                val current = o1 as z1.a0_2
                val receiver = this.receiver as u3.s_2
                // Returns Unit without acting unless receiver.E is true and a() differs between
                // the two states, so repeated equal states are ignored.
                if (receiver.E) {
                    val focused = (current as z1.b0_2).a()
                    if (focused != (previous as z1.b0_2).a()) {
                        var handle: s0_2? = null
                        if (focused) {
                            // The observed-reads callback stores the found handle in the ref.
                            val ref = y_2(0)
                            u2.l_2.s(receiver, DispatchAction(8, ref, receiver))
                            val pinned = ref.r as s0_2?
                            if (pinned != null) {
                                pinned.a()
                                handle = pinned
                            }
                            receiver.I = handle
                        } else {
                            // On the false transition b() is called on the held handle before it
                            // is dropped, pairing it with the a() call made when it was stored.
                            receiver.I?.b()
                            receiver.I = null
                        }
                    }
                }
                return Unit
            }

            15 -> {
                val previous = o as z1.a0_2
                val current = o1 as z1.a0_2
                val receiver = this.receiver as w.m0_2
                if (receiver.E) {
                    val focused = (current as z1.b0_2).a()
                    if (focused != (previous as z1.b0_2).a()) {
                        receiver.I?.invoke(focused)
                        if (focused) {
                            receiver.H0().launch(block = LambdaContinuation(receiver, null, 24))
                            // The observed-reads callback stores the found handle in the ref.
                            val ref = y_2(0)
                            u2.l_2.s(receiver, ActionDispatcher(5, ref, receiver))
                            val pinned = ref.r as s0_2?
                            pinned?.a()
                            receiver.K = pinned
                            val coordinates = receiver.L
                            // X0 runs on the true transition only when L is set and its b1().E
                            // holds, but it always runs on the false transition.
                            if (coordinates != null && coordinates.b1().E) {
                                receiver.X0()
                            }
                        } else {
                            receiver.K?.b()
                            receiver.K = null
                            receiver.X0()
                        }
                        u2.l_2.n(receiver)
                        val source = receiver.H
                        if (source != null) {
                            if (focused) {
                                // A value still held in J is first passed through a0.g_2 to W0 and
                                // cleared, so a new a0.f() value never replaces J without that
                                // step. For example, a false transition with J set sends g_2 of J
                                // and leaves J null.
                                val lastFocus = receiver.J
                                if (lastFocus != null) {
                                    receiver.W0(source, a0.g_2(lastFocus))
                                    receiver.J = null
                                }
                                val focus = a0.f()
                                receiver.W0(source, focus)
                                receiver.J = focus
                            } else {
                                val lastFocus = receiver.J
                                if (lastFocus != null) {
                                    receiver.W0(source, a0.g_2(lastFocus))
                                    receiver.J = null
                                }
                            }
                        }
                    }
                }
                return Unit
            }

            16 -> {
                val first = o as ym.w_2
                val second = o1 as ym.w_2
                val checker = zm.j_2.b
                // Gives a strict form of checker.b: if b holds in both directions the result is
                // false, and if it holds only from first to second the result is true.
                return checker.b(first, second) && !checker.b(second, first)
            }

            else -> {
                // Any index not matched above, including negative ones, requires the receiver to
                // be a zm.l_2 and passes both arguments to its a.
                return (this.receiver as zm.l_2).a(o as ym.w_2, o1 as ym.w_2)
            }
        }
    }
}

/**
 * Must stay in step with functionSignature: both group 9 with 12 and 10 with 13, and both send
 * every other index to the same name.
 */
private fun functionName(i: Int): String = when (i) {
    9, 12 -> {
        "setServerVisible"
    }

    10, 13 -> {
        "setServerLabel"
    }

    else -> {
        "connectReanime"
    }
}

/**
 * JVM descriptors: Ljava/lang/String; is a String, Z is a boolean and the trailing V is a void
 * return, so each target takes two arguments, matching arity 2.
 */
private fun functionSignature(i: Int): String = when (i) {
    9, 12 -> {
        "setServerVisible(Ljava/lang/String;Z)V"
    }

    10, 13 -> {
        "setServerLabel(Ljava/lang/String;Ljava/lang/String;)V"
    }

    else -> {
        "connectReanime(Ljava/lang/String;Ljava/lang/String;)V"
    }
}
