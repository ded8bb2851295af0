// Stand-in for the Google Cast SDK (play-services-cast-framework is on Google's Maven only; no device here: no session ever starts).
package com.google.android.gms.cast

/** The receiver's player state (1 idle, 2 playing, 3 paused, 4 buffering, 5 loading) and its media. */
class MediaStatus(val playerState: Int, val mediaInfo: MediaInfo?)
