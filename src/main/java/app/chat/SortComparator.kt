/*
 * Orders elements of many unrelated types through one Comparator, choosing the rule by the integer
 * sortKind given at construction. Each branch casts both arguments to the type it expects, so
 * elements of any other type throw ClassCastException. Several kinds sort in descending order
 * simply by swapping a and b in the comparison. Any kind without its own branch falls to the else
 * case, which expects SimilarTorrent.
 */
package app.chat

import app.core.ScrollHolder
import app.data.models.DownloadItem
import app.extensions.ExtensionSource
import app.playback.PlaybackState
import app.room.ListItem
import app.torrent.SimilarTorrent
import app.ui.callbacks.HistoryEntry
import com.gallavex.belvirel.data.models.AnimeFolderInfo
import com.gallavex.belvirel.data.models.ChatMessage
import com.gallavex.belvirel.data.models.ChatReaction
import com.gallavex.belvirel.data.models.EpisodeItem
import java.io.File
import java.util.Comparator
import java.util.Locale

class SortComparator(val sortKind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        return when (sortKind) {
            // All elements rank equally; only their types are checked.
            22 -> {
                b as DownloadItem
                a as DownloadItem
                compareValues(1, 1)
            }
            19 -> compareValues((a as ExtensionSource).name.lowercase(Locale.ROOT), (b as ExtensionSource).name.lowercase(Locale.ROOT))
            20 -> compareValues((a as ExtensionSource).name.lowercase(Locale.ROOT), (b as ExtensionSource).name.lowercase(Locale.ROOT))
            // Passing b before a gives descending count, and kind 7 does the same.
            9 -> compareValues((b as ChatReaction).count, (a as ChatReaction).count)
            // Holders with a RecyclerView first, then pinned ones, then by descending position and ascending offset.
            10 -> {
                a as ScrollHolder
                b as ScrollHolder
                val recyclerView1 = a.recyclerView
                val recyclerView2 = b.recyclerView
                // This is true when exactly one holder has a RecyclerView. The holder without one
                // sorts after the holder that has it.
                if (recyclerView1 == null != (recyclerView2 == null)) {
                    return if (recyclerView1 == null) 1 else -1
                }
                if (a.pinned != b.pinned) {
                    return if (!a.pinned) 1 else -1
                }
                // Subtracting a's position from b's gives descending position. For example,
                // positions 3 for a and 5 for b yield 2, so b comes first. On equal positions the
                // smaller offset comes first.
                val posDiff = b.position - a.position
                if (posDiff != 0) return posDiff
                return a.offset - b.offset
            }
            // Oldest file first, by last-modified time. A file that does not exist reports 0 and
            // so sorts first.
            21 -> compareValues(
                (a as File).lastModified(), (b as File).lastModified()
            )
            11 -> compareValues((a as EpisodeItem).number, (b as EpisodeItem).number)
            12 -> compareValues((a as EpisodeItem).number, (b as EpisodeItem).number)
            13 -> compareValues((a as EpisodeItem).number, (b as EpisodeItem).number)
            // Only kind 14 orders episodes by descending number. Kinds 11 to 17 otherwise share
            // ascending order.
            14 -> compareValues((b as EpisodeItem).number, (a as EpisodeItem).number)
            15 -> compareValues((a as EpisodeItem).number, (b as EpisodeItem).number)
            16 -> compareValues((a as EpisodeItem).number, (b as EpisodeItem).number)
            17 -> compareValues((a as EpisodeItem).number, (b as EpisodeItem).number)
            // Highest first, by the first 3-4 digit number in the first value (0 when there is none).
            18 -> {
                fun parseRes(name: String): Int {
                    // For "Show 1080p" this yields 1080, which sorts ahead of 720. A name without
                    // three consecutive digits yields 0 and sorts last.
                    val m = "(\\d{3,4})".toRegex().find(name)
                    return m?.groupValues?.getOrNull(1)?.toIntOrNull() ?: 0
                }
                // Only the first string of each pair is compared, and the second is ignored.
                compareValues(parseRes((b as Pair<String, String>).first), parseRes((a as Pair<String, String>).first))
            }
            // Largest size first.
            0 -> compareValues((b as AnimeFolderInfo).size, (a as AnimeFolderInfo).size)
            1 -> compareValues((a as HistoryEntry).progress.value(), (b as HistoryEntry).progress.value())
            2 -> compareValues((a as PlaybackState).position, (b as PlaybackState).position)
            3 -> compareValues((a as ListItem).rank, (b as ListItem).rank)
            4 -> compareValues((b as ListItem).rank, (a as ListItem).rank)
            // Keys must be Int, and any other key type throws ClassCastException.
            5 -> compareValues((a as Map.Entry<*, *>).key as Int, (b as Map.Entry<*, *>).key as Int)
            // Uses the natural order of a, and b is handed to a's compareTo without a type check.
            6 -> (a as Comparable<Any>).compareTo(b as Comparable<*>)
            7 -> compareValues((b as ChatReaction).count, (a as ChatReaction).count)
            8 -> compareValues((a as ChatMessage).createdAt, (b as ChatMessage).createdAt)
            // All elements rank equally; only their types are checked.
            else -> {
                b as SimilarTorrent
                a as SimilarTorrent
                compareValues(0, 0)
            }
        }
    }
}
