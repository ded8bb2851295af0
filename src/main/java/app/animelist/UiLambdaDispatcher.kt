/*
 * Bundles many small two-argument lambdas into one class and picks the body by the caseIndex given
 * at construction. The cases fall into three groups. Composable bodies take a composer and a
 * $changed bit mask and either emit icons, text or a layout, or call X. Comparators and formatters
 * return numbers or strings. Save-style bodies take an r1.c_2 scope and a value and return its
 * fields as plain values or lists. Each case casts p1 and p2 to the types it expects, so callers
 * must pair the index with matching arguments; several cases ignore p1.
 */
package app.animelist

import app.theme.ColorTokens
import app.graphics.s0_2
import app.ui.layout.d2_2
import app.ui.layout.j2_2
import app.compose.e3_2
import app.compose.t8_2
import kotlin.coroutines.CoroutineContext
import g1.S
import g1.T
import g1.U
import g1.X
import g1.c
import g1.d
import g1.e
import g1.g0
import g1.l
import g1.m
import g1.q
import g1.q0
import g1.r
import g1.g
import dk.r
import dk.j
import e0.b
import e0.c
import e0.e
import f0.b
import f0.c
import f0.d
import eb.a
import f3.s
import f3.r_3
import f3.a
import f3.b
import q3.a
import q3.b
import j3.r
import app.graphics.a
import app.graphics.b
import app.graphics.c
import kotlin.coroutines.ContinuationInterceptor

/**
 * caseIndex is fixed per instance; values 0 to 28 pick a case, and every other value falls to the
 * final branch.
 */
class UiLambdaDispatcher(val caseIndex: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val `$composer` = p1 as g1.s_2
                val `$changed` = p2 as Int
                // The second argument to U is false only when the low two bits of $changed equal
                // 2, so $changed 2 gives false while 0, 1 or 3 give true; when U returns false, X
                // is called and no icon is emitted.
                if (`$composer`.U(`$changed` and 1, (`$changed` and 3) != 2)) {
                    e3_2.b(a.a_2.u(), "Clear", null, b2.w_2.d, `$composer`, 3120, 4)
                } else {
                    `$composer`.X()
                }
                return Unit
            }
            // Same body as case 0, kept under a separate index.
            1 -> {
                val `$composer` = p1 as g1.s_2
                val `$changed` = p2 as Int
                if (`$composer`.U(`$changed` and 1, (`$changed` and 3) != 2)) {
                    e3_2.b(a.a_2.u(), "Clear", null, b2.w_2.d, `$composer`, 3120, 4)
                } else {
                    `$composer`.X()
                }
                return Unit
            }
            2 -> {
                val `$composer` = p1 as g1.s_2
                val `$changed` = p2 as Int
                if (`$composer`.U(`$changed` and 1, (`$changed` and 3) != 2)) {
                    val icon = uk.g0_2.s()
                    val tint = b2.w_2.d
                    // Unlike cases 0 and 1, this icon takes a different icon source and an
                    // explicit modifier built from 14f.
                    e3_2.b(icon, "Clear", j2_2.o(u1.o_2.b, 14f), tint, `$composer`, 3504, 0)
                } else {
                    `$composer`.X()
                }
                return Unit
            }
            3 -> {
                val it = p1 as String
                val that = p2 as String
                // Orders strings by descending length: comparing "ab" with "abcd" returns 2, so
                // the longer string sorts first, and equal lengths return 0.
                return (that.length - it.length)
            }
            4 -> {
                val it = p1 as Int
                val direction = p2 as r3.m_2
                // The direction term is zero either way, so both directions give half the value
                // rounded: 101 gives round(50.5) = 51.
                return Math.round((1 + (if (direction != r3.m_2.Ltr) 0.0f * -1 else 0.0f)) * ((it + 0) / 2.0f))
            }
            5 -> {
                val width = p1 as Int
                val direction = p2 as r3.m_2
                // The factor is 0 for Ltr and 2 for any other direction, so width 100 gives 0 for
                // Ltr and 100 otherwise.
                return Math.round((1 + (if (direction != r3.m_2.Ltr) -1.0f * -1 else -1.0f)) * (width / 2.0f))
            }
            6 -> {
                val `$composer` = p1 as g1.s_2
                val `$changed` = p2 as Int
                if (`$composer`.U(`$changed` and 1, (`$changed` and 3) != 2)) {
                    val verticalAlignment = u1.c_2.B
                    val measurePolicy = d2_2.a(c0.i_2.a, verticalAlignment, `$composer`, 48)
                    val compoundKeyHash = `$composer`.T.hashCode()
                    val localMap = `$composer`.m()
                    val modifier = u1.o_2.b
                    val materialized = u1.a_2.c(`$composer`, modifier)
                    val factory = u2.g_2.b
                    // From g0 through q(true) the calls run as one sequence: l(factory) when S is
                    // true, otherwise q0, then five g1.t_2 calls with the measure policy, local
                    // map, key hash and modifier, so the icon, spacer and text below fall between
                    // the opening and the closing q(true).
                    `$composer`.g0()
                    if (`$composer`.S) {
                        `$composer`.l(factory)
                    } else {
                        `$composer`.q0()
                    }
                    g1.t_2.H(`$composer`, measurePolicy, u2.g_2.f_2)
                    g1.t_2.H(`$composer`, localMap, u2.g_2.e)
                    g1.t_2.y(`$composer`, compoundKeyHash, u2.g_2.g)
                    g1.t_2.D(`$composer`, u2.g_2.h)
                    g1.t_2.H(`$composer`, materialized, u2.g_2.d)
                    val icon = z0.r_2.e()
                    val tint = b2.d0_2.d(4294944550L)
                    e3_2.b(icon, null, j2_2.o(modifier, 22f), tint, `$composer`, 3504, 0)
                    // The 8f value passed through j2_2.s sits between the 22f icon and the label
                    // text.
                    c0.c_2.h(`$composer`, j2_2.s(modifier, 8f))
                    t8_2.b("Cloudflare Bypass", null, 0L, 0L, j3.v_2.A, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, `$composer`, 196614, 0, 131038)
                    `$composer`.q(true)
                } else {
                    `$composer`.X()
                }
                return Unit
            }
            7 -> {
                val `$composer` = p1 as g1.s_2
                val `$changed` = p2 as Int
                if (`$composer`.U(`$changed` and 1, (`$changed` and 3) != 2)) {
                    t8_2.b("Extension URL", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        `$composer`, 6, 0, 131070)
                } else {
                    `$composer`.X()
                }
                return Unit
            }
            8 -> {
                val `$composer` = p1 as g1.s_2
                val `$changed` = p2 as Int
                if (`$composer`.U(`$changed` and 1, (`$changed` and 3) != 2)) {
                    e3_2.b(z0.m_2.b(), null, j2_2.o(u1.o_2.b, 18f), 0L, `$composer`, 432, 8)
                } else {
                    `$composer`.X()
                }
                return Unit
            }
            9 -> {
                val startEp = p1 as Int
                val endEp = p2 as Int
                // Formats a range label: 1 and 12 give "Episodes 1 - 12"; the two values are not
                // checked for order.
                return "Episodes $startEp - $endEp"
            }
            10 -> {
                val `$composer` = p1 as g1.s_2
                val `$changed` = p2 as Int
                if (`$composer`.U(`$changed` and 1, (`$changed` and 3) != 2)) {
                    t8_2.b("Stickers", null, ColorTokens.titleColor(), 0L, j3.v_2.A, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, `$composer`, 196614, 0, 131034)
                } else {
                    `$composer`.X()
                }
                return Unit
            }
            11 -> {
                val `$composer` = p1 as g1.s_2
                val `$changed` = p2 as Int
                if (`$composer`.U(`$changed` and 1, (`$changed` and 3) != 2)) {
                    val modifier = u1.o_2.b
                    // Follows the same open, set and close sequence as case 6, but with the c0.p_2
                    // measure policy and a modifier built from 1.0f, 12f and 8f instead of the
                    // bare modifier.
                    val padded = c0.c_2.E(j2_2.g(modifier, 1.0f), 0.0f, 12f, 0.0f, 8f, 5)
                    val measurePolicy = c0.p_2.d(u1.c_2.v, false)
                    val compoundKeyHash = `$composer`.T.hashCode()
                    val localMap = `$composer`.m()
                    val materialized = u1.a_2.c(`$composer`, padded)
                    val factory = u2.g_2.b
                    `$composer`.g0()
                    if (`$composer`.S) {
                        `$composer`.l(factory)
                    } else {
                        `$composer`.q0()
                    }
                    g1.t_2.H(`$composer`, measurePolicy, u2.g_2.f_2)
                    g1.t_2.H(`$composer`, localMap, u2.g_2.e)
                    g1.t_2.y(`$composer`, compoundKeyHash, u2.g_2.g)
                    g1.t_2.D(`$composer`, u2.g_2.h)
                    g1.t_2.H(`$composer`, materialized, u2.g_2.d)
                    // 40 x 4 rounded handle bar
                    c0.p_2.a(w.l_2.g(y1.g_2.c(j2_2.i(j2_2.s(modifier, 40f), 4f), k0.e_2.a(2f)),
                        b2.w_2.c(0.6f, ColorTokens.handleColor()), b2.d0_2.b), `$composer`, 0)
                    `$composer`.q(true)
                } else {
                    `$composer`.X()
                }
                return Unit
            }
            12 -> {
                val acc = p1 as String
                val element = p2 as dk.f
                // Joins elements with ", ": folding "" with A yields "A", then "A" with B yields
                // "A, B"; each element's toString supplies its text.
                return if (acc.length == 0) element.toString() else "$acc, $element"
            }
            13 -> {
                val context = p1 as CoroutineContext
                val left = p2 as dk.f
                var result: CoroutineContext = left
                // The element's key is passed to context.j; when the returned value is the same
                // object as dk.h.r, the result stays the element alone.
                val minusKey = context.j(left.key)
                val empty = dk.h.r
                if (minusKey !== empty) {
                    val interceptorKey = dk.d_2.r
                    // A ContinuationInterceptor found in the remainder is pulled out and passed as
                    // the first argument of the outer dk.b_2, so it ends up outermost in the
                    // combined value.
                    val interceptor = minusKey.r(interceptorKey) as ContinuationInterceptor?
                    if (interceptor == null) {
                        result = dk.b_2(left, minusKey)
                    } else {
                        val left2 = minusKey.j(interceptorKey)
                        // If nothing besides the interceptor remains, the interceptor is combined
                        // with the element alone.
                        if (left2 === empty) {
                            result = dk.b_2(interceptor, result)
                        } else {
                            result = dk.b_2(interceptor, dk.b_2(left, left2))
                        }
                    }
                }
                return result
            }
            14 -> {
                val item = p2 as e0.y_2
                // p1 is unused; two g() values from item.e are packed into one Int array and
                // passed to z0.n_2.k.
                return z0.n_2.k(arrayOf<Int>(item.e.b.g(), item.e.c.g()))
            }
            15 -> {
                val first = p1 as eb.o_2
                val second = p2 as eb.o_2
                // Subtracting the a() values orders ascending: 3 against 7 returns -4.
                return (first.a() - second.a())
            }
            16 -> {
                val span = a.a_2.c(1)
                // Both arguments are unused; every call builds a new value from a.a_2.c(1).
                return f0.d_2(span)
            }
            17 -> {
                val item = p2 as f0.y_2
                return z0.n_2.k(arrayOf<Int>(item.d.b.g(), item.d.c.g()))
            }
            18 -> {
                val scope = p1 as r1.c_2
                val value = p2 as f3.g_2
                // The first field is kept as it is, and the second runs through f3.d0_2.a with the
                // saver f3.d0_2.a and the same scope.
                return z0.n_2.a(arrayOf<Any?>(value.s, f3.d0_2.a(value.r_3, f3.d0_2.a, scope)))
            }
            19 -> {
                return (p2 as q3.l_2).a
            }
            20 -> {
                val value = p2 as q3.p_2
                return z0.n_2.a(arrayOf<Float>(value.a, value.b))
            }
            21 -> {
                val scope = p1 as r1.c_2
                val value = p2 as q3.q_2
                val saver = f3.d0_2.v
                // Both fields are wrapped in r3.o_2 before saving, and both use the same saver
                // f3.d0_2.v.
                return z0.n_2.a(arrayOf<Any?>(
                    f3.d0_2.a(r3.o_2(value.a), saver, scope),
                    f3.d0_2.a(r3.o_2(value.b), saver, scope)
                ))
            }
            22 -> {
                // Returns the r field of the FontWeight; p1 is unused.
                return (p2 as androidx.compose.ui.text.font.FontWeight).r
            }
            23 -> {
                val scope = p1 as r1.c_2
                val value = p2 as f3.l_2
                return z0.n_2.a(arrayOf<Any?>(value.a, f3.d0_2.a(value.b, f3.d0_2.i, scope)))
            }
            24 -> {
                return (p2 as q3.a_2).a
            }
            25 -> {
                val scope = p1 as r1.c_2
                val list = p2 as List<*>
                // Each element must be an f3.e_2; the output is sized to the input and keeps its
                // order, and an empty list returns an empty list.
                val saved = ArrayList<Any?>(list.size)
                val size = list.size
                for (index in 0 until size) {
                    saved.add(f3.d0_2.a(list[index] as f3.e_2, f3.d0_2.b, scope))
                }
                return saved
            }
            26 -> {
                val value = p2 as f3.n0_2
                // Splits the packed Long into its high and low 32 bits: 0x0000000500000003 gives
                // [5, 3]. The low half is truncated to Int, so a low word above 0x7fffffff comes
                // out negative.
                return z0.n_2.a(arrayOf<Int>((value.a shr 32).toInt(), (value.a and 0xffffffffL).toInt()))
            }
            27 -> {
                val scope = p1 as r1.c_2
                val shadow = p2 as s0_2
                // shadow.a and shadow.b are wrapped in b2.w_2 and a2.b_2 and saved with the savers
                // f3.d0_2.p and f3.d0_2.x, while shadow.c is stored unchanged as the third entry.
                return z0.n_2.a(arrayOf<Any?>(
                    f3.d0_2.a(b2.w_2(shadow.a), f3.d0_2.p, scope),
                    f3.d0_2.a(a2.b_2(shadow.b), f3.d0_2.x, scope),
                    shadow.c
                ))
            }
            28 -> {
                return (p2 as q3.k).a
            }
            else -> {
                // Any caseIndex not matched above, including negatives, lands here; p2 must be a
                // q3.m_2, or the cast throws.
                return (p2 as q3.m_2).a
            }
        }
    }
}
