package app.player2

/** TrackSelector's name for the subtitle-track load (the state, the tracks, the headers, a completion, the kind). */
typealias StatsData = TrackLoadJob

/** The headers the stream is fetched with, which mpv's subtitle loads send too (SubtitleHelper.loadTracks). */
val VideoPlayerConfig.optionMap: Map<String, String>? get() = headers
