package app.ui5

/** Whether [url] is a DASH manifest (a `.mpd` path, query and fragment aside). */
fun isDashUrl(url: String): Boolean = url.substringBefore('#').substringBefore('?').lowercase().endsWith(".mpd")
