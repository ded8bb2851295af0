package app.cast

/**
 * What the cast session shows: whether a device is connected (and its name), whether media is
 * loaded, its position and duration in seconds, play/buffer flags and the last error.
 */
data class CastState(
    @JvmField val connected: Boolean = false,
    @JvmField val hasMedia: Boolean = false,
    @JvmField val deviceName: String? = null,
    @JvmField val positionSeconds: Double = 0.0,
    @JvmField val durationSeconds: Double = 0.0,
    @JvmField val isPlaying: Boolean = false,
    @JvmField val isBuffering: Boolean = false,
    @JvmField val error: String? = null,
) {
    /** The names the player's cast sync reads. */
    val isConnected: Boolean get() = connected
    val position: Double get() = positionSeconds
    val duration: Double get() = durationSeconds
    val isPaused: Boolean get() = hasMedia && !isPlaying
    /** [isPaused] as the field the Java cast sync reads. */
    @JvmField val paused: Boolean = hasMedia && !isPlaying
    /** "buffering", "playing", "paused" or "idle". */
    val playbackStatus: String
        get() = when {
            isBuffering -> "buffering"
            isPlaying -> "playing"
            hasMedia -> "paused"
            else -> "idle"
        }
    /** The last error, shown in place of the status. */
    val statusText: String? get() = error

    companion object {
        /** [CastState.copy] for Java callers: each bit of [mask] keeps that field (bit 0 connected ... bit 7 error). */
        @JvmStatic
        fun copy(
            state: CastState, connected: Boolean, hasMedia: Boolean, deviceName: String?, positionSeconds: Double,
            durationSeconds: Double, isPlaying: Boolean, isBuffering: Boolean, error: String?, mask: Int,
        ): CastState = CastState(
            if (mask and 1 != 0) state.connected else connected,
            if (mask and 2 != 0) state.hasMedia else hasMedia,
            if (mask and 4 != 0) state.deviceName else deviceName,
            if (mask and 8 != 0) state.positionSeconds else positionSeconds,
            if (mask and 16 != 0) state.durationSeconds else durationSeconds,
            if (mask and 32 != 0) state.isPlaying else isPlaying,
            if (mask and 64 != 0) state.isBuffering else isBuffering,
            if (mask and 128 != 0) state.error else error,
        )
    }
}
