/*
 * Packs many unrelated one-argument callbacks into one Function1 class. The immutable kind chosen
 * at construction selects a branch of invoke. Most branches cast the argument to the type they
 * expect, so passing the wrong type for a kind throws ClassCastException. The branches cover
 * bullet formatting, filtering text-processing activities, drawing a grid, character predicates,
 * list keys, sort selectors, tab parsing and animation specs. Kind 12 constructs
 * ComposeCallbacks(13) for its own offset, the only branch that builds another instance of this
 * class.
 */
package app.chat2

import anim.DirectionalOffset
import com.gallavex.belvirel.data.models.AnimeThemeItem
import com.gallavex.belvirel.data.models.ContinueWatchingItem
import com.gallavex.belvirel.data.models.EpisodeItem
import com.gallavex.belvirel.data.models.FranchiseEntry
import com.gallavex.belvirel.data.models.ServerInfo
import effects.Gradients
import games.GameConstants
import app.home.NavTab
import theme.ThemeColors
import streaming.BrushLambda
import util.concatStringInt
import b2.c
import b2.n
import b2.o

/**
 * Single-argument callbacks used across the UI, selected by [kind].
 */
class ComposeCallbacks(val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // Turns "- " and "* " list markers into bullets
                val value = p1 as String
                // Markers are checked on the trimmed text, so "  - milk" becomes "• milk" without
                // its indentation. A line with no marker, such as "-milk", comes back untouched,
                // spaces included.
                val trimmed = value.trim()
                when {
                    trimmed.startsWith("- ") -> "\u2022 " + trimmed.substring(2)
                    trimmed.startsWith("* ") -> "\u2022 " + trimmed.substring(2)
                    else -> value
                }
            }
            // Ignores its argument and does nothing.
            1 -> Unit
            2 -> {
                // Apps that can handle PROCESS_TEXT and that this app may launch
                val context = p1 as android.content.Context
                // Flags of 0 add no extra matching options, so every activity whose filter accepts
                // ACTION_PROCESS_TEXT for text/plain is returned.
                val matches = context.packageManager.queryIntentActivities(
                    android.content.Intent()
                        .setAction(android.content.Intent.ACTION_PROCESS_TEXT)
                        .setType("text/plain"),
                    0
                )
                // Keeps an entry if it belongs to this app's own package, or if it is exported and
                // either needs no permission or needs one this app already holds. The result is a
                // List of ResolveInfo.
                matches.filter { resolveInfo ->
                    context.packageName == resolveInfo.activityInfo.packageName ||
                        (resolveInfo.activityInfo.exported && (
                            resolveInfo.activityInfo.permission == null ||
                                context.checkSelfPermission(resolveInfo.activityInfo.permission) == android.content.pm.PackageManager.PERMISSION_GRANTED
                            ))
                }
            }
            3 -> {
                // Grid overlay; offsets and sizes are packed as two float bit patterns in one Long
                val drawScope = p1 as d2.d_2
                val step = drawScope.f0(28f)
                var x = 0.0f
                // Vertical lines: x starts at 0 and grows by step while it stays below the float
                // in the high 32 bits of d(). Each line runs from (x, 0) to (x, value in the low
                // 32 bits).
                while (x < Float.fromBits((drawScope.d() shr 32).toInt())) {
                    val color = b2.w_2.c(0.22f, b2.w_2.b)
                    // Packing example: for x = 28f, 28f's raw bits go in the upper word and 0f's
                    // in the lower. Masking the lower value with 0xffffffffL keeps a negative bit
                    // pattern from spilling into the upper word.
                    val start = (x.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL)
                    val height = Float.fromBits((drawScope.d() and 0xffffffffL).toInt())
                    d2.d_2.z0(
                        drawScope,
                        color,
                        start,
                        (x.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL),
                        3.0f,
                        0,
                        496
                    )
                    x += step
                }
                var y = 0.0f
                // Horizontal lines mirror the vertical ones: y walks up to the low-word value, and
                // each line spans from (0, y) to (high-word value, y). d() is read again on every
                // pass.
                while (y < Float.fromBits((drawScope.d() and 0xffffffffL).toInt())) {
                    d2.d_2.z0(
                        drawScope,
                        b2.w_2.c(0.22f, b2.w_2.b),
                        (0.0f.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL),
                        (Float.fromBits((drawScope.d() shr 32).toInt()).toRawBits().toLong() shl 32)
                            or (y.toRawBits().toLong() and 0xffffffffL),
                        3.0f,
                        0,
                        496
                    )
                    y += step
                }
                Unit
            }
            4 -> {
                GameConstants.items
                Unit
            }
            // Kinds 5 and 6 match the same character, as do 8 and 9; each returns a Boolean.
            5 -> (p1 as Char) == '-'
            6 -> (p1 as Char) == '-'
            7 -> {
                // Accepts either case of T.
                val c = p1 as Char
                (c == 'T') || (c == 't')
            }
            8 -> (p1 as Char) == ':'
            9 -> (p1 as Char) == ':'
            10 -> {
                val c = p1 as Char
                // Only the ASCII range counts, so other Unicode digits return false.
                c in '0'..'9'
            }
            11 -> {
                // Builds a colon-joined key. A null server leaves a trailing colon: anime 12,
                // episode 3 and no server give "12:3:".
                val it = p1 as ContinueWatchingItem
                "${it.effectiveAnimeId}:${it.displayEpisode}:${it.server.orEmpty()}"
            }
            12 -> {
                val fade = t.k0_2.c(u.c_2.r(400, 0, null, 6), 2)
                val slideSpec = u.c_2.r(400, 0, null, 6)
                // The offset callback is ComposeCallbacks(13), which returns 200 whatever it is
                // given.
                val offset = ComposeCallbacks(13)
                val offsetLambda = t.j0_2(offset, 0)
                t.h.c(
                    fade.a(t.p0_2(t.d1_2(null, t.b1_2(offsetLambda, slideSpec), null, null, null, 125))),
                    t.k0_2.d(u.c_2.r(400, 0, null, 6), 2)
                )
            }
            13 -> 200
            14 -> {
                val layer = p1 as b2.q0_2
                layer.n(1.0f)
                layer.o(1.0f)
                Unit
            }
            15 -> {
                val drawCache = p1 as y1.d_2
                val baseColor = b2.w_2.b
                // Stop positions rise from 0 to 1. The first four derive from b2.w_2.b or
                // b2.w_2.j, and the last is ThemeColors.backgroundColor(), so the gradient ends on
                // that colour.
                val stops = arrayOf(
                    Pair(0.0f, b2.w_2(b2.w_2.c(0.08f, baseColor))),
                    Pair(0.28f, b2.w_2(b2.w_2.j)),
                    Pair(0.58f, b2.w_2(b2.w_2.c(0.42f, baseColor))),
                    Pair(0.82f, b2.w_2(b2.w_2.c(0.8f, baseColor))),
                    Pair(1.0f, b2.w_2(ThemeColors.backgroundColor()))
                )
                val gradient = Gradients.fromStops(stops)
                val drawLambda = BrushLambda(gradient, 1)
                drawCache.b(t.j0_2(drawLambda, 4))
            }
            16 -> {
                val value = p1 as String
                // Matches the name exactly and case-sensitively. Any string that is not a declared
                // entry name yields NavTab.Home.
                NavTab.entries.firstOrNull { it.name == value } ?: NavTab.Home
            }
            17 -> {
                @Suppress("UNCHECKED_CAST")
                val scope = p1 as t.q_2<NavTab>
                val entries = NavTab.entries
                // isForward is true when scope.c() lies later in NavTab.entries than scope.a();
                // equal positions count as not forward.
                val isForward = entries.indexOf(scope.c()) > entries.indexOf(scope.a())
                // Variants 5 and 6 build enterOffset and exitOffset here, while kind 18 uses 3 and
                // 4.
                val enterOffset = DirectionalOffset(isForward, 5)
                val exitOffset = DirectionalOffset(isForward, 6)
                val enterSpec = u.c_2.r(240, 0, null, 6)
                // Unlike kind 18, both offsets pass through io.ktor.utils.io.i0_2 (cases 14 and
                // 12) before reaching t.j0_2.
                val enterOffsetLambda = io.ktor.utils.io.i0_2(14, enterOffset)
                t.k0_2.a
                val enterSlide = t.j0_2(enterOffsetLambda, 1)
                val enterTransition = t.p0_2(t.d1_2(null, t.b1_2(enterSlide, enterSpec), null, null, null, 125))
                    .a(t.k0_2.c(u.c_2.r(210, 0, null, 6), 2))
                    .a(t.k0_2.e(u.c_2.r(240, 0, null, 6), 0.985f))
                val exitSpec = u.c_2.r(180, 0, null, 6)
                val exitOffsetLambda = io.ktor.utils.io.i0_2(12, exitOffset)
                val exitSlide = t.j0_2(exitOffsetLambda, 3)
                t.h.c(
                    enterTransition,
                    t.q0_2(t.d1_2(null, t.b1_2(exitSlide, exitSpec), null, null, null, 125))
                        .a(t.k0_2.d(u.c_2.r(140, 0, null, 6), 2))
                        .a(t.k0_2.f(u.c_2.r(180, 0, null, 6), 0.992f))
                )
            }
            18 -> {
                @Suppress("UNCHECKED_CAST")
                val scope = p1 as t.q_2<NavTab>
                val entries = NavTab.entries
                // Uses the same direction test as kind 17, but DirectionalOffset goes straight to
                // t.j0_2, and the exit parts use 170 and 130 where kind 17 uses 180 and 140.
                val isForward = entries.indexOf(scope.c()) > entries.indexOf(scope.a())
                val enterSpec = u.c_2.r(240, 0, null, 6)
                val enterOffset = DirectionalOffset(isForward, 3)
                t.k0_2.a
                val enterSlide = t.j0_2(enterOffset, 0)
                val enterTransition = t.p0_2(t.d1_2(null, t.b1_2(enterSlide, enterSpec), null, null, null, 125))
                    .a(t.k0_2.c(u.c_2.r(210, 0, null, 6), 2))
                    .a(t.k0_2.e(u.c_2.r(240, 0, null, 6), 0.985f))
                val exitSpec = u.c_2.r(170, 0, null, 6)
                val exitOffset = DirectionalOffset(isForward, 4)
                val exitSlide = t.j0_2(exitOffset, 2)
                t.h.c(
                    enterTransition,
                    t.q0_2(t.d1_2(null, t.b1_2(exitSlide, exitSpec), null, null, null, 125))
                        .a(t.k0_2.d(u.c_2.r(130, 0, null, 6), 2))
                        .a(t.k0_2.f(u.c_2.r(170, 0, null, 6), 0.992f))
                )
            }
            // Ignores its argument.
            19 -> t.h.c(t.k0_2.c(u.c_2.r(400, 0, null, 6), 2), t.k0_2.d(u.c_2.r(300, 0, null, 6), 2))
            20 -> {
                val drawCache = p1 as y1.d_2
                // Both packed halves get drawCache.a() times 18. With a() = 2, width and height
                // are each 36f, with width in the upper 32 bits and height in the lower.
                val factor = 18f
                val width = drawCache.a() * factor
                val height = drawCache.a() * factor
                val widthBits = width.toRawBits().toLong()
                val packedSize = (height.toRawBits().toLong() and 0xffffffffL) or (widthBits shl 32)
                drawCache.b(g1.d_2(packedSize, 4))
            }
            21 -> {
                val it = p1 as Throwable
                // Returns the cause, which is null when none was set.
                it.cause
            }
            // Kinds 22, 23 and 25 are identical selectors for the episode number.
            22 -> (p1 as EpisodeItem).number
            23 -> (p1 as EpisodeItem).number
            24 -> (p1 as AnimeThemeItem).id
            25 -> (p1 as EpisodeItem).number
            26 -> (p1 as ServerInfo).id
            // Produces text such as "Ep 5" for episode number 5.
            27 -> concatStringInt("Ep ", (p1 as EpisodeItem).number)
            28 -> {
                // Unknown years sort last
                val startDate = (p1 as FranchiseEntry).startDate
                // A year of 0 or below counts as missing: 2019 sorts as 2019, while a null date or
                // year 0 sorts as Integer.MAX_VALUE.
                if (startDate != null && startDate.year > 0) {
                    startDate.year
                } else {
                    java.lang.Integer.MAX_VALUE
                }
            }
            else -> {
                // Unknown months sort last
                val entry = p1 as FranchiseEntry
                // Reached for kind 29 and any other value not listed above, negatives included; a
                // month of 0 or below is treated like a missing date.
                val startDate = entry.startDate
                if (startDate != null && startDate.month > 0) {
                    startDate.month
                } else {
                    java.lang.Integer.MAX_VALUE
                }
            }
        }
    }
}
