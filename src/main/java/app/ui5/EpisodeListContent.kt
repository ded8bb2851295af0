/*
 * Adds one lazy-list item per episode to a LazyBuilder. It uses one of two keyed item layouts or
 * an unkeyed chip layout, chosen by kind.
 */
package app.ui5

import actions.ContentTypeProvider
import base.Unit2
import functions.Function1
import keys.KeySelector
import lambdas.ComposableLambda
import app.lazylayout.LazyBuilder
import lists.IndexedKey
import app.snapshot.MutableState2
import base.INSTANCE

/**
 * Builds the episode items of a lazy list; [kind] selects the list layout.
 */
class EpisodeListContent(
    @JvmField val episodes: List<*>,
    @JvmField val selectedServer: MutableState2<*>,
    i: Int
) : kotlin.jvm.functions.Function1<Any?, Any?> {
    /**
     * The values 0 and 1 select keyed items; any other value selects chips.
     */
    @JvmField
    val kind: Int = i

    override fun invoke(o: Any?): Any? {
        val builder = o as LazyBuilder
        when (kind) {
            // Keys come from IndexedKey over the episodes with a KeySelector, and content types
            // come from ContentTypeProvider. Kind 0 passes variant 1 to EpisodeItemContent.
            0 -> {
                val keys = KeySelector(26)
                val episodes = this.episodes
                val size = episodes.size
                val key = IndexedKey(22, keys, episodes)
                val contentType = ContentTypeProvider(17, episodes)
                val content = EpisodeItemContent(episodes, selectedServer, 1)
                builder.addItemInternal(size, key, contentType, ComposableLambda(802480018, content, true))
            }

            // Works the same as kind 0 but with other selector and provider codes and item variant
            // 0.
            1 -> {
                val keys = KeySelector(23)
                val episodes = this.episodes
                val size = episodes.size
                val key = IndexedKey(21, keys, episodes)
                val contentType = ContentTypeProvider(16, episodes)
                val content = EpisodeItemContent(episodes, selectedServer, 0)
                builder.addItemInternal(size, key, contentType, ComposableLambda(802480018, content, true))
            }

            else -> {
                // Chips are added with a count only, with no keys or content types.
                val episodes = this.episodes
                val size = episodes.size
                val content = EpisodeChipContent(0, episodes, selectedServer)
                LazyBuilder.addItemNoKey(builder, size, ComposableLambda(1179246291, content, true))
            }
        }
        return Unit2.INSTANCE
    }
}
