package com.gallavex.belvirel.data.models

/**
 * Which audio the newest episode of an item has out: subbed, dubbed, or both.
 */
enum class LatestEpisodeLang { SUB, DUB, SUB_DUB }

/** SUB_DUB when the dub has caught up with the sub, DUB or SUB when only one is out, else null. */
val AnimeItem.latestEpisodeLang: LatestEpisodeLang?
    get() {
        val sub = subbed ?: 0
        val dub = dubbed ?: 0
        return when {
            sub > 0 && dub >= sub -> LatestEpisodeLang.SUB_DUB
            dub > 0 && sub == 0 -> LatestEpisodeLang.DUB
            sub > 0 -> LatestEpisodeLang.SUB
            else -> null
        }
    }
