package app.cast

import com.google.android.gms.cast.MediaTrack

/** A subtitle converted to WebVTT and served to the receiver at [vttUrl], with its cast [track]. */
data class PreparedCastSub(
    @JvmField val id: Long,
    @JvmField val label: String,
    @JvmField val language: String,
    @JvmField val isDefault: Boolean,
    @JvmField val vttUrl: String,
    @JvmField val track: MediaTrack,
)
