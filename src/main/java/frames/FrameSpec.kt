package frames

/** An animation held in memory: its Lottie JSON bytes and the key its parsed composition is cached under. */
class FrameSpec(val bytes: ByteArray, val cacheKey: String)
