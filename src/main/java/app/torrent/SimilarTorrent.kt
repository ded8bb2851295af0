package app.torrent

/** A related torrent; SortComparator's default kind keeps such entries in their order. */
class SimilarTorrent
