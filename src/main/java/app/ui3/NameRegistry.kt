package app.ui3

import app.chat.FrameCache
import on.h
import on.n0_2

object NameRegistry {
    /**
     * Urls currently being prefetched, always accessed under LOCK.
     */
    private val inFlight = LinkedHashSet<String>()
    private val LOCK = Any()

    fun addNormalized(urls: ArrayList<Pair<String, String?>>, urlsSeen: LinkedHashSet<String>, rawUrl: String) {
        val url = normalizeImageUrl(rawUrl) ?: return
        // Urls rejected by normalizeImageUrl, or already in urlsSeen, are dropped.
        if (!urlsSeen.add(url)) return
        urls.add(Pair(url, null))
    }

    /** Adds the normalized [rawUrl] to [urls] unless it is unusable or already in [urlsSeen]. */
    fun addFrameUrl(urls: ArrayList<String>, urlsSeen: LinkedHashSet<String>, rawUrl: String?) {
        val url = normalizeImageUrl(rawUrl) ?: return
        if (urlsSeen.add(url)) urls.add(url)
    }

    /** Prefetches avatar frames by URL (no shop item id), as [registerNames] does. */
    suspend fun preloadFrames(urls: List<String>) = registerNames(urls.mapTo(ArrayList()) { Pair(it, null) })

    @JvmName("registerSymbols") // the JVM name its frame (SuspendContinuation) re-enters
    suspend fun registerNames(names: ArrayList<Pair<String, String?>>) {
        if (names.isEmpty()) return
        val prefetch = ArrayList<Pair<String, String?>>()
        for (it in names) {
            // A url another call already holds is skipped, so concurrent calls never prefetch the
            // same url twice.
            synchronized(LOCK) { if (inFlight.add(it.first)) prefetch.add(it) }
        }
        if (prefetch.isEmpty()) return
        try {
            h.f(n0_2.a) { FrameCache.prefetchFrames(prefetch, 3) }
        } finally {
            synchronized(LOCK) {
                for (it in prefetch) inFlight.remove(it.first)
            }
        }
    }
}
