/*
 * Serves as both a two-argument and a five-argument callback around a single owner object. The
 * two-argument form always casts owner to NavHostController and opens "watch/<id>/<episode>". In
 * the five-argument form, variants 0 to 2 navigate with optional query parameters, while every
 * other variant casts owner to DownloadsViewModel and starts a download with the five values.
 */
package app.navigation2

import androidx.navigation.NavHostController
import app.downloads.DownloadsViewModel

class WatchRouteHandler(
    private val variant: Int,
    private val owner: Any
) : Function5<Any?, Any?, Any?, Any?, Any?, Unit>, Function2<Any?, Any?, Unit> {
    /** The home route's form (variants 0 and 1): an anime id and an episode, "watch/<id>/<episode>". */
    override fun invoke(animeId: Any?, episode: Any?) {
        (owner as NavHostController).navigate("watch/$animeId/$episode")
    }

    override fun invoke(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?
    ) {
        when (variant) {
            0, 1, 2 -> {
            }
            else -> {
                val downloads = owner as DownloadsViewModel
                downloads.startDownload(
                    first as String,
                    second as Int,
                    third as String,
                    fourth as String?,
                    fifth as String?
                )
                return
            }
        }
        val navigator = owner as NavHostController
        val animeId = first as String
        val language = second as String
        val episode = third as Int
        val serverId = fourth as String?
        val resumeAt = fifth as Double?
        val builder = StringBuilder()
        val queryParts = mutableListOf<String>()
        // The query order is server, lang, resumeAt. lang is always added, so the "?" part is
        // always present. For example, ("a1", "sub", 3, null, 12.5) gives
        // "watch/a1/3?lang=sub&resumeAt=12.5"; a resumeAt below 1.0 is left out.
        if (serverId != null) {
            queryParts.add("server=$serverId")
        }
        queryParts.add("lang=$language")
        if (resumeAt != null && resumeAt >= 1.0) {
            queryParts.add("resumeAt=$resumeAt")
        }
        if (queryParts.isNotEmpty()) {
            builder.append("?${queryParts.joinToString(separator = "&")}")
        }
        navigator.navigate("watch/$animeId/$episode${builder.toString()}")
    }
}
