// Stand-in for the Google Cast SDK (play-services-cast-framework is on Google's Maven only; no device here: no session ever starts).
package com.google.android.gms.cast

/** What the receiver loads; the SDK's full field constructor (the one the app calls). */
class MediaInfo(
    val contentId: String,
    val streamType: Int,
    val contentType: String?,
    val metadata: MediaMetadata?,
    val streamDuration: Long,
    val mediaTracks: List<MediaTrack>?,
    val textTrackStyle: TextTrackStyle?,
    val customDataJson: String?,
    val adBreaks: List<Any>?,
    val adBreakClips: List<Any>?,
    val entity: String?,
    val vmapAdsRequest: Any?,
    val startAbsoluteTime: Long,
    val contentUrl: String?,
    val hlsSegmentFormat: String?,
    val hlsVideoSegmentFormat: String?,
    val customData: Any?,
)
