package app.data.models

/** A download row; SortComparator's kind 22 keeps such rows in their order. */
class DownloadItem
