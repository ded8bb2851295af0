package app.cast

/** A subtitle handed to the cast: (url, label, isDefault), as the player builds them. */
typealias CastSubtitleTrack = Triple<String, String, Boolean>
