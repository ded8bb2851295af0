/*
 * Holds frame image bytes in a count- and size-bounded in-memory map, and checks disk before
 * downloading. loadFrames tries memory, then a shop-frames PNG named by a validated UUID item id,
 * then an animated-frames file named by the URL hash, and only then downloads under a per-URL
 * mutex. prefetchFrames filters a list down to uncached URLs and loads them with bounded
 * concurrency.
 */
package app.chat

import app.cast.StorageHelper
import app.download.MediaHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext
import okio.buffer
import okio.use

/**
 * Memory and disk cache for frame image bytes, keyed by frame URL.
 */
object FrameCache {
    private val uuidPattern = Regex(
        "^[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}$"
    )

    /**
     * Returns the trimmed id only when it is a hyphenated 8-4-4-4-12 hex UUID; null, blank or any
     * other text gives null.
     */
    @JvmStatic
    fun validateUuid(itemId: String?): String? {
        val trimmed = itemId?.let { it.trim() }
        return if (!trimmed.isNullOrEmpty() && uuidPattern.matches(trimmed)) trimmed else null
    }

    // Thread-safe LRU cache
    private val lock = Any()

    /** The frame item each user wears, by user id (kept when a profile with an equipped frame loads). */
    private val equippedFrames = mutableMapOf<String, String?>()

    fun setEquippedFrame(userId: String, itemId: String?) {
        synchronized(lock) { equippedFrames[userId] = itemId }
    }
    /**
     * Sum of the byte lengths of the values in frameBytes, changed only while lock is held.
     */
    @Volatile
    private var cacheSize = 0L
    private val frameBytes: LinkedHashMap<String, ByteArray> = FontStyleSpec(
        11, 0.75f, true, 0
    )

    /**
     * One mutex per frame URL, created on demand by mutexFor; this map itself is guarded by mutex.
     */
    private val mutexes = mutableMapOf<String, Mutex>()
    private val mutex = Mutex()

    fun getCached(url: String): ByteArray? {
        synchronized(lock) { return frameBytes[url] }
    }

    /**
     * Empty arrays are ignored; replacing a URL first subtracts the old value's size so cacheSize
     * stays the sum of stored values.
     */
    fun putCached(bytes: ByteArray, url: String) {
        if (bytes.isEmpty()) return
        synchronized(lock) {
            val old = frameBytes[url]
            if (old != null) cacheSize -= old.size.toLong()
            frameBytes[url] = bytes
            cacheSize += bytes.size.toLong()
            trimCache()
        }
    }

    /**
     * Must run with lock held. Removes entries from the front of the map's iteration order until
     * at most 10 remain and the total is at most 5 MiB (5,242,880 bytes); for example, an eleventh
     * small entry evicts the first one.
     */
    fun trimCache() {
        val maxEntries = 10
        val maxSize = 5 * 1024 * 1024L
        val it = frameBytes.entries.iterator()
        while ((frameBytes.size > maxEntries || cacheSize > maxSize) && it.hasNext()) {
            val entry = it.next()
            cacheSize -= entry.value.size.toLong()
            it.remove()
        }
        if (cacheSize < 0L) cacheSize = 0L
    }

    /**
     * Gives null when the path is missing, the file is empty or reading throws.
     */
    fun readFrameFile(path: String): ByteArray? {
        if (!StorageHelper.pathExists(path)) return null
        return try {
            val stream = StorageHelper.openForRead(path)
            val input = stream.buffer()
            val bytes = input.use { it.readByteArray() }
            if (bytes.isEmpty()) null else bytes
        } catch (_: Throwable) { null }
    }

    @JvmStatic
    fun animatedFramePath(frameUrl: String): String {
        // toUInt keeps negative hashes from printing with a minus sign, so a hash of -1 becomes
        // ffffffff.
        val hash = frameUrl.hashCode()
        val hex = hash.toUInt().toString(16)
        return "${MediaHelper.appFilesDirPath()}/animated-frames/$hex.apng"
    }

    /**
     * Loads the frames that are neither in memory nor on disk.
     */
    suspend fun prefetchFrames(
        frames: List<Pair<String, String?>>,
        maxConcurrent: Int,
    ) {
        // Trims each URL and drops blank ones; distinctBy then keeps the first item id seen for
        // each URL.
        val entries = frames.mapNotNull { (frameUrl, itemId) ->
            val trimmed = frameUrl.trim()
            if (trimmed.isEmpty()) null else Pair(trimmed, itemId)
        }
        val unique = entries.distinctBy { it.first }
        val missing = mutableListOf<Pair<String, String?>>()
        for (entry in unique) {
            val frameUrl = entry.first
            if (getCached(frameUrl) != null) continue
            val animPath = animatedFramePath(frameUrl)
            // Only the animated-frames file counts as a disk hit here; a shop-frames PNG is looked
            // up later by loadFrames.
            if (readFrameFile(animPath) != null) continue
            missing.add(entry)
        }
        if (missing.isEmpty()) return

        coroutineScope {
            // At most maxConcurrent loads run at once; Semaphore needs a positive value, and it is
            // only built when something is missing.
            val semaphore = Semaphore(maxConcurrent)
            missing.map { (frameUrl, itemId) ->
                async { semaphore.withPermit { loadFrames(frameUrl, itemId) } }
            }.awaitAll()
        }
    }

    /**
     * Returns the bytes for a frame from memory, disk or a download.
     * Caches in memory + saves to disk.
     */
    suspend fun loadFrames(
        frameUrl: String,
        itemId: String?,
    ): ByteArray? {
        // Check fast caches FIRST — before any file I/O
        getCached(frameUrl)?.let { return it }

        // Shop-frames disk check
        validateUuid(itemId)?.let { safeItemId ->
            val shopDir = "${MediaHelper.appFilesDirPath()}/shop-frames"
            // Strips any character other than letters, digits and hyphens before the id becomes a
            // file name.
            val itemIdPattern = java.util.regex.Pattern.compile("[^a-zA-Z0-9-]")
            val itemIdPath = "$shopDir/${itemIdPattern.matcher(safeItemId).replaceAll("")}.png"
            if (StorageHelper.pathExists(itemIdPath)) {
                val cached = readFrameFile(itemIdPath)
                if (cached != null) {
                    putCached(cached, frameUrl)
                    return cached
                }
            }
        }

        // Try animated-frames disk
        val cached = readFrameFile(animatedFramePath(frameUrl))
        if (cached != null) {
            putCached(cached, frameUrl)
            return cached
        }

        // Per-URL lock so only one fetch runs for the same frame
        return mutexFor(frameUrl).withLock {
            // Re-check caches inside mutex
            getCached(frameUrl)?.let { return it }
            // A caller that waited on the lock can find the bytes or file that an earlier holder
            // stored, so the download is skipped.
            val diskCached = readFrameFile(animatedFramePath(frameUrl))
            if (diskCached != null) {
                putCached(diskCached, frameUrl)
                return diskCached
            }

            val data = withContext(Dispatchers.IO) {
                EncryptionHelper.downloadBytes(frameUrl)
            }
            // A null download result returns null and leaves the caches untouched.
            if (data == null) return null

            putCached(data, frameUrl)

            // Save the frame to animated-frames, and its first-frame PNG to shop-frames for equipped borders
            @Suppress("UNCHECKED_CAST")
            withContext(Dispatchers.IO, FrameCopyFunction(frameUrl, data, itemId, null, 0) as suspend CoroutineScope.() -> Any?)

            data
        }
    }

    /**
     * Keyed by frame URL in loadFrames; the outer mutex makes each per-URL Mutex get created once.
     */
    suspend fun mutexFor(itemId: String): Mutex {
        return mutex.withLock {
            mutexes.getOrPut(itemId) { Mutex() }
        }
    }
}
