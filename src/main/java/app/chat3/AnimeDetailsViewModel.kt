package app.chat3

/** The watch-together room's view model under the name SendChangeEpisodeCoroutine gives it. */
typealias AnimeDetailsViewModel = HomeViewModel
