/*
 * Collects unrelated single-argument lambdas in one Function1 class, chosen by mode; most branches
 * cast p1, so an input of another type throws ClassCastException. Some branches set values on
 * their input and return yj.b0_2.a, while others map the input, such as an episode to its number
 * or a subtitle to a label. Mode 15 builds screen transitions and creates AppLambdas(12) and
 * AppLambdas(13) as negating offset functions for its slides.
 */
package app.lambdas

import app.graphics.q0_2

import bj.h

import app.extensions.l3_2

import com.gallavex.belvirel.data.models.EpisodeItem
import com.gallavex.belvirel.data.models.SubtitleData

import app.tasks.t_2

import ei.i_2

import ok.k

import t.b1_2
import t.d1_2
import t.j0_2
import t.p0_2
import t.q_2

import u.t1_2

import app.comments.k0_2
import app.comments.x2
import b2.c
import b2.n
import b2.o
import yj.a
import yj.r

/**
 * Single-argument lambdas sharing one class; [mode] selects which one runs.
 */
class AppLambdas(@JvmField val mode: Int) : kotlin.jvm.functions.Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when (mode) {
        0 -> {
            val client = p1 as yh.c_2
            // Calls g on client.v first. Then it passes two handlers to the same phase of client.w
            // in order: i_2, which captures the client, before t_2(3, null, 2).
            client.v.g(mi.f.j, t_2(3, null, 1))
            val pipeline = client.w
            val phase: h = ni.b_2.k
            pipeline.g(phase, i_2(client, null))
            pipeline.g(phase, t_2(3, null, 2))
            yj.b0_2.a
        }

        // Modes 1, 2, 3, 21 and 22 ignore p1 and return yj.b0_2.a.
        1 -> yj.b0_2.a

        2 -> yj.b0_2.a

        3 -> yj.b0_2.a

        4 -> {
            p1 as z8.h
        }

        5 -> {
            val json    = p1 as oo.i_2
            json.c = true
            json.d = true
            yj.b0_2.a
        }

        6 -> {
            val episode = p1 as zg.a_2
            episode.a.id
        }

        7 -> {
            // Modes 7 and 10 pass the same final value 32255 and differ only in the tenth
            // argument: true here, false in 10. Modes 8 and 9 share 31743 and differ only in the
            // eleventh.
            zg.a_2.a(p1 as zg.a_2, 0, 0, false, false, false, false, null, false, true, false, null, false, 0, false, 32255)
        }

        8 -> {
            zg.a_2.a(p1 as zg.a_2, 0, 0, false, false, false, false, null, false, false, true, null, false, 0, false, 31743)
        }

        9 -> {
            zg.a_2.a(p1 as zg.a_2, 0, 0, false, false, false, false, null, false, false, false, null, false, 0, false, 31743)
        }

        10 -> {
            zg.a_2.a(p1 as zg.a_2, 0, 0, false, false, false, false, null, false, false, false, null, false, 0, false, 32255)
        }

        11 -> {
            (p1 as b2.q0_2).c(0.5f); yj.b0_2.a
        }

        12 -> {
            // Negates the input, so 40 becomes -40. Mode 15 uses this as the offset opposite to
            // xf.i_2(12).
            val height = p1 as Int; -(height)
        }

        13 -> {
            val height = p1 as Int; -(height)
        }

        14 -> {
            (p1 as b2.q0_2).let { it.n(1f); it.o(1f) }
            yj.b0_2.a
        }

        // Slides vertically when entering or leaving MAIN, otherwise fades
        15 -> {
            val content = p1 as q_2
            val initial = content.c()
            val main = k0_2.MAIN
            val transform: t.b0_2
            // Entering MAIN (c() is not MAIN, a() is MAIN) and leaving MAIN use mirrored slides.
            // Here the enter slide uses xf.i_2(12) and the exit slide uses AppLambdas(12); the
            // next branch swaps these roles, using AppLambdas(13) for entering. Each slide is
            // joined with a fade whose spec gets 120 on enter and 90 on exit.
            if (initial != main && content.a() == main) {
                val enterSpec: t1_2 = u.c_2.r(120, 0, null, 6)
                val enterOffset = xf.i_2(12)
                val enterSlide = j0_2(enterOffset, 0)
                val enter: p0_2 = p0_2(d1_2(null, b1_2(enterSlide, enterSpec), null, null, null, 125))
                    .a(t.k0_2.c(u.c_2.r(120, 0, null, 6), 2))
                val exitSpec: t1_2 = u.c_2.r(120, 0, null, 6)
                val exitOffset = AppLambdas(12)
                val exitSlide = j0_2(exitOffset, 2)
                transform = t.h.c(
                    enter,
                    t.q0_2(d1_2(null, b1_2(exitSlide, exitSpec), null, null, null, 125))
                        .a(t.k0_2.d(u.c_2.r(90, 0, null, 6), 2))
                )
            } else if (content.c() == main && content.a() != main) {
                val enterSpec: t1_2 = u.c_2.r(120, 0, null, 6)
                val enterOffset = AppLambdas(13)
                val enterSlide = j0_2(enterOffset, 0)
                val enter: p0_2 = p0_2(d1_2(null, b1_2(enterSlide, enterSpec), null, null, null, 125))
                    .a(t.k0_2.c(u.c_2.r(120, 0, null, 6), 2))
                val exitSpec: t1_2 = u.c_2.r(120, 0, null, 6)
                val exitOffset = xf.i_2(12)
                val exitSlide = j0_2(exitOffset, 2)
                transform = t.h.c(
                    enter,
                    t.q0_2(d1_2(null, b1_2(exitSlide, exitSpec), null, null, null, 125))
                        .a(t.k0_2.d(u.c_2.r(90, 0, null, 6), 2))
                )
            } else {
                // Any other pair, including MAIN to MAIN, gets only the 120/90 fades with no
                // slide.
                transform = t.h.c(t.k0_2.c(u.c_2.r(120, 0, null, 6), 2), t.k0_2.d(u.c_2.r(90, 0, null, 6), 2))
            }
            transform
        }

        16 -> {
            val ep = p1 as EpisodeItem; ep.number
        }

        17 -> { // capitalize first char
            var result = p1 as String
            // An empty string is returned as is. "hello" becomes a.a_2.X('h') followed by "ello",
            // and a string whose first char is not lowercase, such as "Hello", keeps that char.
            if (result.isNotEmpty())
                result = buildString { append(if (Character.isLowerCase(result[0])) a.a_2.X(result[0]) else result[0].toString()); append(result.substring(1)) }
            result
        }

        18 -> {
            val ep = p1 as EpisodeItem; ep.number
        }

        19 -> {
            x2()
        }

        20 -> {
            p1 as Map.Entry<*, *>
            // An entry with key lang and value en gives "lang=en"; a null key or value prints as
            // "null".
            val (k, v) = p1; "$k=$v"
        }

        21 -> yj.b0_2.a

        22 -> yj.b0_2.a

        23 -> {
            t.h.c(t.k0_2.c(u.c_2.r(300, 0, null, 6), 2), t.k0_2.d(u.c_2.r(300, 0, null, 6), 2))
        }

        24 -> {
            (p1 as yj.l_2).r as CharSequence?
        }

        25 -> {
            (p1 as yj.l_2).r as CharSequence?
        }

        // Kotlin's lowercase() uses the root locale, so "ABC" gives "abc" on any device.
        26 -> {
            (p1 as String).lowercase()
        }

        27 -> {
            p1 as l3_2; p1.b
        }

        else -> {
            // Every mode not listed above, including negative ones, ends here. Language "English"
            // with format "srt" gives "English (srt)".
            p1 as SubtitleData; "${p1.languageName} (${p1.format})"
        }
    }
}
