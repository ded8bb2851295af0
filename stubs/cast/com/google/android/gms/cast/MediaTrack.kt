// Stand-in for the Google Cast SDK (play-services-cast-framework is on Google's Maven only; no device here: no session ever starts).
package com.google.android.gms.cast

/** A text, audio or video track of a [MediaInfo]; type 1 = text, subtype 1 = subtitles. */
class MediaTrack(
    val id: Long,
    val type: Int,
    val contentId: String?,
    val contentType: String?,
    val name: String?,
    val language: String?,
    val subtype: Int,
    val roles: List<String>?,
    val customDataJson: String?,
)
