package app.playback

/** A saved playback point; SortComparator's kind 2 orders them by position. */
class PlaybackState(@JvmField val position: Long)
