package app.download

/** The subtitle formats MediaHelper tells apart by extension or content. */
enum class SubtitleFormat { VTT, ASS, SRT, PGS, UNKNOWN }
