package app.chat3

/** The room's resolved stream (URL, headers, subtitles) is [W2gPlaybackSource]. */
typealias PlaybackSource = W2gPlaybackSource
