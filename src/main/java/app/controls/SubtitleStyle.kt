package app.controls

/** How the player's subtitles are drawn: the size in percent and the text colour ("#RRGGBB"). */
data class SubtitleStyle(val sizePercent: Int = 100, val color: String = "#FFFFFF")
