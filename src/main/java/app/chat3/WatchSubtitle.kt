package app.chat3

/** A subtitle track of the room's stream; any field may be missing. */
data class WatchSubtitle(
    val url: String? = null,
    val title: String? = null,
    val resolvedLang: String? = null,
    val is_default: Boolean? = null,
)
