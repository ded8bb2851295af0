// Stand-in for CloudStream3's M3u8Helper2 (the plugin API, not on Maven Central): `a` is the playlist-line rewrite lambda, which keeps the matched text.
package com.elvarex.cloudstream3.utils

object M3u8Helper2 {
    /** A playlist line matched under [base]; the stand-in hands the matched text back unchanged. */
    @JvmStatic fun a(base: String, match: MatchResult): String = match.value
}
