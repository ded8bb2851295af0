package app.room

/** A ranked list entry; SortComparator's kinds 3 and 4 order them by rank, up and down. */
class ListItem(@JvmField val rank: Int)
