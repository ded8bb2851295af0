// Stand-in for the Google Cast SDK (play-services-cast-framework is on Google's Maven only; no device here: no session ever starts).
package com.google.android.gms.cast

/** One load request: the media, whether it plays at once, where it starts and which tracks are on. */
class MediaLoadRequestData(
    val mediaInfo: MediaInfo?,
    val queueData: Any?,
    val autoplay: Boolean?,
    val currentTime: Long,
    val playbackRate: Double,
    val activeTrackIds: LongArray?,
    val customData: Any?,
    val credentials: String?,
    val credentialsType: String?,
    val atvCredentials: String?,
    val atvCredentialsType: String?,
    val requestId: Long,
)
