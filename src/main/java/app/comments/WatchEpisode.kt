package app.comments

/** An entry of the player's option lists (EpisodeListContent3): a server, a speed or an audio kind, as OptionItemRenderer casts it. */
typealias WatchEpisode = Any?
