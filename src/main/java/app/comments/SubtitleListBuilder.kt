package app.comments

import app.player2.PlayerState
import app.chat3.PlaybackSource

class SubtitleListBuilder {
    /**
     * Converts SubtitleData entries into (url, title, isDefault) triples.
     */
    suspend fun build(source: PlaybackSource, state: PlayerState) {
        val subs = source.subtitles
        // An empty subtitle list clears the chapters with null, not with an empty list.
        if (subs.isEmpty()) {
            state.setChapters(null)
            return
        }

        // The default check covers every entry, including entries without a URL.
        val rawDefaultSeen = subs.any { it.is_default == true }
        val subtitles = ArrayList<Triple<String, String, Boolean>>()
        for (sub in subs) {
            val url = sub.url ?: continue
            val lang = sub.title
                ?: sub.resolvedLang
                ?: "Subtitle"
            // Without an explicitly flagged default, the first subtitle counts as the default one
            val isDefault = sub.is_default == true
                || !rawDefaultSeen
                && subs.first().url == url
            subtitles.add(Triple(url, lang, isDefault))
        }
        state.setChapters(subtitles)
    }
}
