package app.extensions

/**
 * The manager's name for a cached episode list (query, engine key, matched title, media, episodes,
 * time): the same record as [ExtensionEpisodeCache].
 */
typealias EpisodeCacheEntry = ExtensionEpisodeCache
