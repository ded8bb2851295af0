/*
 * Holds many unrelated one-argument functions, and kind chooses which branch runs. Most branches
 * cast p1 to the type they expect, so a wrong argument type throws ClassCastException. The
 * branches cover sort keys for franchise entries, string normalisers and non-blank filters,
 * key-value formatting, one pass over a shared observer list, and several branches that ignore p1.
 */
package app.ui5

import app.serialization.JsonDescriptorLambda
import com.gallavex.belvirel.data.models.FranchiseEntry
import java.io.File
import java.util.Locale
import yj.r
import yj.s

/** Small function objects; [kind] selects which one runs. */
class AnimeFunctions(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Sort key example: day 12 gives 12. A missing start date, or a day of 0 or less,
            // gives Int.MAX_VALUE, so such entries sort after dated ones in ascending order.
            0 -> {
                val startDate = (p1 as FranchiseEntry).startDate
                if (startDate != null) {
                    if (startDate.day > 0) startDate.day else Int.MAX_VALUE
                } else {
                    Int.MAX_VALUE
                }
            }

            // Locale.ROOT keeps lowercasing independent of the device locale, for example the
            // Turkish dotted i.
            1 -> (p1 as FranchiseEntry).title.lowercase(Locale.ROOT)
            2 -> (p1 as yj.r_2).r as CharSequence
            // as? returns null for any other type instead of throwing.
            3 -> p1 as? on.x_2
            4 -> {
                val builder = p1 as lo.a_2
                // Five names are added in this fixed order, each paired with JsonDescriptorLambda
                // kinds 3 through 7.
                lo.a_2.a(builder, "JsonPrimitive", oo.q_2(JsonDescriptorLambda(3)))
                lo.a_2.a(builder, "JsonNull", oo.q_2(JsonDescriptorLambda(4)))
                lo.a_2.a(builder, "JsonLiteral", oo.q_2(JsonDescriptorLambda(5)))
                lo.a_2.a(builder, "JsonObject", oo.q_2(JsonDescriptorLambda(6)))
                lo.a_2.a(builder, "JsonArray", oo.q_2(JsonDescriptorLambda(7)))
                Unit
            }

            // The key goes through po.h0_2.a into the builder, then ':' and the value are
            // appended. A null value appends "null".
            5 -> {
                val entry = p1 as Map.Entry<*, *>
                val key = entry.key as String
                val value = entry.value
                val sb = StringBuilder()
                po.h0_2.a(key, sb)
                sb.append(':').append(value).toString()
            }

            // Kinds 6–11 and 23–28 ignore p1 and evaluate the same expression each time.
            6 -> f0.d_2(a.a_2.c(f0.t_2.b))
            7 -> f0.d_2(a.a_2.c(f0.t_2.b))
            8 -> f0.d_2(a.a_2.c(f0.t_2.b))
            9 -> f0.d_2(a.a_2.c(f0.t_2.b))
            10 -> f0.d_2(a.a_2.c(f0.t_2.b))
            11 -> f0.d_2(a.a_2.c(f0.t_2.b))
            // Example: ("q", "x") gives "q=x", and ("q", null) gives just "q".
            12 -> {
                val pair = p1 as yj.l_2
                val name = pair.r as String
                val value = pair.s
                if (value != null) name + "=" + value else name
            }

            13 -> {
                val copy = r1.f(p1 as Map<*, *>)
                copy
            }

            14 -> p1
            15 -> {
                val canonical = (p1 as File).getCanonicalFile()
                r4.o0_2(canonical.getAbsolutePath())
            }

            16 -> p1 as String
            // Example: "  Naruto " becomes "naruto". Kind 19 does the same, and kinds 18 and 20
            // both test for non-blank.
            17 -> (p1 as String).trim().lowercase(Locale.ROOT)
            18 -> !(p1 as String).isBlank()
            19 -> {
                val text = p1 as String
                text.trim().lowercase(Locale.ROOT)
            }
            20 -> !(p1 as String).isBlank()
            21 -> {
                // The observer list is read and every observer is called with p1 while holding the
                // monitor of s1.k.c. The list size is taken once, before the loop.
                synchronized(s1.k.c) {
                    val observers = s1.k.i as List<*>
                    val size = observers.size
                    for (index in 0 until size) {
                        (observers[index] as (Any?) -> Any?).invoke(p1)
                    }
                }
                Unit
            }

            22 -> Unit
            23 -> f0.d_2(a.a_2.c(f0.t_2.b))
            24 -> f0.d_2(a.a_2.c(f0.t_2.b))
            25 -> f0.d_2(a.a_2.c(f0.t_2.b))
            26 -> f0.d_2(a.a_2.c(f0.t_2.b))
            27 -> f0.d_2(a.a_2.c(f0.t_2.b))
            28 -> f0.d_2(a.a_2.c(f0.t_2.b))
            else -> (p1 as CharSequence).length
        }
    }
}
