package app.cast

/** Parameters for loading media on the Cast device. */
public data class CastMediaRequest(
    val url: String,
    val headers: Map<String, String>?,
    val title: String,
    val subtitle: String?,
    val startPositionSec: Double,
    val subtitles: List<CastSubtitleTrack>,
    val imageUrl: String?,
)
