package app.common

import com.gallavex.belvirel.data.models.EpisodeItem

/** The comparators the app sorts with, picked by [kind]; kind 11 orders episodes by number (the batch download's order). */
class OrderingLambda(private val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        11 -> (a as EpisodeItem).number.compareTo((b as EpisodeItem).number)
        else -> 0
    }
}
