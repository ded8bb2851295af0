package app.chat

/**
 * The map FrameCache keeps frame bytes in: a LinkedHashMap that, access-ordered, iterates least
 * recently used first. FrameCache trims it itself; [mode] 0 is the only kind the code builds.
 */
class FontStyleSpec<K, V>(
    initialCapacity: Int,
    loadFactor: Float,
    accessOrder: Boolean,
    @Suppress("unused") val mode: Int,
) : LinkedHashMap<K, V>(initialCapacity, loadFactor, accessOrder)
