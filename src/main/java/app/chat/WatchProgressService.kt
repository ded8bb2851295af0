package app.chat

/** The watch progress (continue watching) pages come from the home service; [DelayedFetch] names it so. */
typealias WatchProgressService = HomeService
