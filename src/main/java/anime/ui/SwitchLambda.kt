/*
 * A single function object maps one argument to one result, chosen by an integer mode fixed at
 * construction. The modes format download and result-count strings, build a gradient background
 * draw block, unwrap contexts and navigation nodes, format map entries, test playlist lines and
 * mark download tasks as paused.
 */
package anime.ui

import android.content.Context
import android.content.ContextWrapper
import app.download.DownloadTask
import app.download.encodeQueryValue
import app.graphics.gradientOf
import app.resources.Releasable
import app.ui3.BrushBackgroundDrawer
import app.ui3.ContentDrawBlock
import com.gallavex.belvirel.data.models.Sticker
import e8.b
import e8.t
import oo.c
import oo.e
import y1.b

/** One function object that runs one of several small lambdas, picked by [mode]. */
class SwitchLambda(val mode: Int) : (Any?) -> Any? {

    constructor(mode: Int, source: e0.o_2) : this(15)

    /**
     * Each branch casts o to the type it expects, so a mismatched argument throws
     * ClassCastException; the Int? casts let null through, which prints as "null".
     */
    override fun invoke(o: Any?): Any? = when (mode) {
        0 -> "Download Episode ${o as Int?}"
        1 -> "Watch episode ${o as Int?} right now."
        2 -> {
            // The size text is appended with no separator, so " (12 MB)" gives "Start Download (12
            // MB)".
            val sizeText = o as String
            "Start Download$sizeText"
        }
        3 -> {
            val title = o as String
            "Delete all downloaded episodes for \"$title\"?"
        }
        // Modes 4 to 10 all format the same result count in different phrasings.
        4 -> "\u092a\u0930\u093f\u0923\u093e\u092e: ${o as Int?}"
        5 -> "Resultados: ${o as Int?}"
        6 -> "Resultados: ${o as Int?}"
        7 -> "\u0627\u0644\u0646\u062a\u0627\u0626\u062c: ${o as Int?}"
        8 -> "Hasil: ${o as Int?}"
        9 -> "R\u00e9sultats : ${o as Int?}"
        10 -> "Ergebnisse: ${o as Int?}"
        11 -> {
            // Builds a two-stop gradient from gradientOf, wraps it in a BrushBackgroundDrawer, and
            // passes a ContentDrawBlock to b on the scope.
            val scope = o as y1.d_2
            val stops = arrayOf<Pair<Float, androidx.compose.ui.graphics.Color>>(
                Pair(0.0f, b2.w_2(b2.w_2.j)),
                Pair(1.0f, b2.w_2(b2.w_2.c(0.55f, b2.w_2.b)))
            )
            val brush: b2.h0_2 = gradientOf(stops)
            val drawer = BrushBackgroundDrawer(brush, 0)
            scope.b(ContentDrawBlock(drawer, 4))
        }
        12 -> {
            val sticker = o as Sticker
            sticker.id
        }
        13 -> {
            o as Int
            null
        }
        14 -> {
            // Needs at least two numeric elements; a shorter list throws
            // IndexOutOfBoundsException.
            val list = o as List<*>
            e0.y_2((list[0] as Number).toInt(), (list[1] as Number).toInt())
        }
        15 -> {
            o as g0.k1_2
            Unit
        }
        16 -> {
            val context = o as Context
            if (context is ContextWrapper) context.baseContext else null
        }
        17 -> {
            val context = o as Context
            if (context is ContextWrapper) context.baseContext else null
        }
        18 -> {
            o as g5.c_2
            e8.n_2()
        }
        19 -> (o as e8.u_2).t
        20 -> {
            val destination = o as e8.u_2
            // Only an e8.w_2 yields a node, the one found for its startDestinationId; anything
            // else gives null.
            if (destination is e8.w_2) {
                val nodes: e8.w_2 = destination
                nodes.findNode(nodes.startDestinationId)
            } else {
                null
            }
        }
        21 -> {
            val options = o as e8.e0_2
            options.b = true
            Unit
        }
        22 -> (o as Releasable).content()
        23 -> {
            // Only the value is query-encoded; the key is written as is.
            val entry = o as Map.Entry<*, *>
            "${entry.key as String}=${encodeQueryValue(entry.value as String)}"
        }
        24 -> {
            val entry = o as Map.Entry<*, *>
            "${entry.key as String}: ${entry.value as String}"
        }
        25 -> {
            val builder = o as oo.i_2
            builder.c = true
            builder.e = true
            Unit
        }
        26 -> (o as String).trim()
        // Case-insensitive test for the HLS segment-info tag.
        27 -> (o as String).startsWith("#EXTINF:", ignoreCase = true)
        // Mode 28 and every other unmatched mode both return a paused copy and differ only in
        // status text.
        28 -> (o as DownloadTask).copy(status = "Paused", isPaused = true)
        else -> (o as DownloadTask).copy(status = "Paused \u2014 system limit, tap Resume", isPaused = true)
    }
}
