/*
 * Immutable bundle of one video's playback, subtitle, header and screenshot settings. Fields
 * marked @JvmField are exposed to Java as plain public fields.
 */
package app.player2

data class VideoPlayerConfig(
    val url: String,
    val loop: Boolean,
    @JvmField val muted: Boolean,
    val showControls: Boolean,
    val enableSubs: Boolean,
    val embeddedFonts: Boolean,
    val hwdec: String,
    val startPosition: Double,
    val fontsDir: String?,
    val autoPlay: Boolean,
    @JvmField val speed: Double,
    @JvmField val subtitleSize: Int,
    val headers: Map<String, String>?,
    @JvmField val enhancements: AniSettings,
    @JvmField val utilities: PlayerSettings,
    val screenshotAnimeTitle: String,
    val screenshotEpisodeNumber: Int
)
