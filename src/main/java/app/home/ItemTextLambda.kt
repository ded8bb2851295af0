package app.home

import com.gallavex.belvirel.data.models.EpisodeItem

/** The item-to-text transforms of joinToString, picked by [kind]; kind 27 is an episode's number (the batch download's failed list). */
class ItemTextLambda(private val kind: Int) : (Any?) -> CharSequence {
    override fun invoke(item: Any?): CharSequence = when (kind) {
        27 -> (item as EpisodeItem).number.toString()
        else -> item.toString()
    }
}
