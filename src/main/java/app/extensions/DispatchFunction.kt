/*
 * Bundles many unrelated one-argument operations into a single function value, choosing one by the
 * integer fixed at construction. Each branch first casts the argument to the type its operation
 * expects, so a mismatched argument throws at the cast. Flag-setting branches return Unit,
 * delegating branches return whatever the called helper returns, and the last few build display
 * strings.
 */
package app.extensions

import com.elvarex.cloudstream3.AnimeSearchResponse
import com.elvarex.cloudstream3.Episode
import com.elvarex.cloudstream3.LiveSearchResponse
import com.elvarex.cloudstream3.MainAPIKt
import com.elvarex.cloudstream3.MovieSearchResponse
import com.elvarex.cloudstream3.TorrentSearchResponse
import com.elvarex.cloudstream3.TvSeriesSearchResponse
import com.elvarex.cloudstream3.extractors.helper.JwPlayerHelper
import com.elvarex.cloudstream3.mvvm.ArchComponentExtKt
import com.elvarex.cloudstream3.network.WebViewResolver
import com.elvarex.cloudstream3.utils.Levenshtein
import com.elvarex.cloudstream3.utils.ShortLink
import java.io.File
import ln.k
import oo.i_2
import ro.w_2
import ro.x_2
import ro.z_2

/** Single-argument function whose behaviour is chosen by [index]. */
class DispatchFunction(val index: Int) : (Any?) -> Any? {
    /**
     * Indices outside 0–28, negatives included, fall through to the final branch, which requires a
     * String naming the server.
     */
    override fun invoke(arg: Any?): Any? = when (index) {
        0 -> { val b = arg as i_2; b.c = true; b.d = true; Unit }
        1 -> { val b = arg as i_2; b.c = true; b.d = true; Unit }
        // Checks isFile first, so directories and missing paths give false; the extension is
        // lowercased, so "a.JS" matches.
        2 -> { val f = arg as File; f.isFile && f.extension.lowercase() in arrayOf("apk", "js", "dart").toSet() }
        // Yields null when the throwable has no cause.
        3 -> (arg as Throwable).cause
        4 -> { val b = arg as i_2; b.c = true; b.a = true; Unit }
        5 -> { val b = arg as i_2; b.c = true; Unit }
        6 -> { val b = arg as w_2; b.i = false; b.j = false; b.f_2 = true; Unit }
        7 -> { arg as x_2; Unit }
        8 -> MainAPIKt.f(arg as String)
        9 -> MainAPIKt.j(arg as AnimeSearchResponse)
        10 -> MainAPIKt.e(arg as TorrentSearchResponse)
        11 -> MainAPIKt.a(arg as k)
        12 -> MainAPIKt.c(arg as i_2)
        13 -> MainAPIKt.h(arg as TvSeriesSearchResponse)
        14 -> MainAPIKt.b(arg as MovieSearchResponse)
        15 -> MainAPIKt.d(arg as LiveSearchResponse)
        16 -> MainAPIKt.g(arg as Episode)
        17 -> MainAPIKt.i(arg as Episode)
        18 -> JwPlayerHelper.a(arg as k)
        19 -> JwPlayerHelper.b(arg as k)
        20 -> ArchComponentExtKt.a(arg as StackTraceElement)
        21 -> WebViewResolver.b(arg as z_2)
        22 -> WebViewResolver.a(arg as z_2)
        23 -> WebViewResolver.c(arg as z_2)
        24 -> Levenshtein.b(arg as String)
        25 -> Levenshtein.a(arg as String)
        26 -> ShortLink.a(arg as k)
        // The cast is nullable, so null prints as "Results: null" instead of failing.
        27 -> "Results: ${arg as Int?}"
        28 -> "Ep ${arg as Int?}"
        else -> "No streaming links available for server: ${arg as String}"
    }
}
