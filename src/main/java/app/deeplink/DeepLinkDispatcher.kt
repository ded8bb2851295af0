package app.deeplink

import rn.i0_2
import rn.k
import rn.n0_2
import rn.w0_2
import rn.k

/**
 * Single-slot holder that hands a parsed [NotificationLaunch] to whoever
 * collects [holderSender].
 *
 * The slot is never reset to null; each offer replaces the held value.
 */
object DeepLinkDispatcher {

    /**
     * Starts as null. Since offer accepts non-null only, null means no launch has arrived yet.
     */
    private val holder: w0_2<NotificationLaunch?> = n0_2.b(null)

    /** Read-only view of the held launch. */
    val holderSender: i0_2<NotificationLaunch?> = i0_2(holder)

    /** The held launch as the root composable reads it: the request waiting to be opened. */
    val pendingRequest: i0_2<DeepLinkRequest?> get() = holderSender

    /** Replace the held slot with [launch]. Non-null only. */
    fun offer(launch: NotificationLaunch) {
        // Prints to standard output on every offer, including the raw actionUrl.
        println(
            "[AnisurgeDeepLink] holder.offer id=${launch.id} type=${launch.type} " +
                "anime=${launch.animeId} ep=${launch.episodeNumber} action=${launch.actionUrl}"
        )
        holder.k(null, launch)
    }
}
