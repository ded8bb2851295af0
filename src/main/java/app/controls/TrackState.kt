package app.controls

/** The audio tracks (index, label) the player offers and the one selected. */
data class TrackState(val audioTracks: List<Pair<Int, String>> = emptyList(), val selectedAudio: Int? = null)
