package app.player2

import android.content.Context
import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.LoadControl
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory

/**
 * Plays a [PlayerState]'s media with media3 ExoPlayer (the first commit's libmpv is a stand-in
 * here) and keeps the state's fields in step with the player: position, duration, buffered time,
 * playing, buffering, ready, ended and the error message. A seek target set on the state (the
 * skip buttons) is carried out and cleared; its mute (`loaded`) and volume (`maxVolume`, in percent: ExoPlayer
 * plays at most at full volume) are applied, as libmpv's "mute" and "volume" would be.
 */
class ExoPlayerBridge(context: Context, private val state: PlayerState) : Player.Listener {
    private val http = DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true)

    /** The player's cache size in MB (the settings sheet's CacheSizeOptions; 0 is automatic: ExoPlayer's own sizing). */
    var cacheSizeMb: Int = 0

    /** ExoPlayer's buffer, which stops loading ahead once it holds [cacheSizeMb]. */
    val loadControl = object : DefaultLoadControl() {
        override fun shouldContinueLoading(parameters: LoadControl.Parameters): Boolean =
            (cacheSizeMb <= 0 || allocator.totalBytesAllocated < cacheSizeMb * 1024L * 1024L) && super.shouldContinueLoading(parameters)
    }

    val player: ExoPlayer = ExoPlayer.Builder(context)
        .setMediaSourceFactory(DefaultMediaSourceFactory(DefaultDataSource.Factory(context, http)))
        .setLoadControl(loadControl)
        .build()
        .also { it.addListener(this) }

    /** Called once the media played to its end, and when the player fails (with its message). */
    var onEnded: () -> Unit = {}
    var onError: (String) -> Unit = {}

    /** Opens the state's media (its url and headers) at its start position, with [subtitleUrl] as a side-loaded track. */
    fun load(subtitleUrl: String?) {
        val config = state.getSettings()
        http.setDefaultRequestProperties(config.headers.orEmpty())
        val item = MediaItem.Builder().setUri(config.url)
        if (!subtitleUrl.isNullOrBlank() && subtitleUrl != "NONE") {
            item.setSubtitleConfigurations(listOf(
                MediaItem.SubtitleConfiguration.Builder(Uri.parse(subtitleUrl))
                    .setMimeType(subtitleMime(subtitleUrl))
                    .setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
                    .build()))
        }
        player.setMediaItem(item.build(), (config.startPosition * 1000).toLong().coerceAtLeast(0L))
        player.setPlaybackSpeed(config.speed.toFloat())
        player.playWhenReady = config.autoPlay
        player.prepare()
    }

    /** Copies the player's clock into the state, carries out a pending seek and applies the state's mute and volume. */
    fun sync() {
        state.getSeekTarget()?.let { seekTo(it); state.setSeekTarget(null) }
        player.volume = if (state.isLoaded()) 0f else (state.maxVolume.value / 100.0).coerceIn(0.0, 1.0).toFloat()
        state.setPosition(player.currentPosition / 1000.0)
        val duration = player.duration
        if (duration != C.TIME_UNSET) state.duration.value = duration / 1000.0
        state.setBufferedTime(player.bufferedPosition / 1000.0)
        state.setPlaybackTime(player.currentPosition / 1000.0)
    }

    fun seekTo(seconds: Double) {
        player.seekTo((seconds * 1000).toLong().coerceAtLeast(0L))
        state.setPosition(seconds.coerceAtLeast(0.0))
        state.setLastSeekTime(System.currentTimeMillis())
    }

    fun togglePause() {
        player.playWhenReady = !player.playWhenReady
        state.setPaused(!player.playWhenReady)
    }

    fun pause() {
        player.playWhenReady = false
        state.setPaused(true)
    }

    fun setSpeed(speed: Double) = player.setPlaybackSpeed(speed.toFloat())

    fun release() {
        player.removeListener(this)
        player.release()
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        state.setBuffering(playbackState == Player.STATE_BUFFERING)
        if (playbackState == Player.STATE_READY) state.prepared.value = true
        if (playbackState == Player.STATE_ENDED) {
            sync()
            state.ended.value = true
            onEnded()
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        state.playing.value = isPlaying
    }

    override fun onPlayerError(error: PlaybackException) {
        val message = error.message ?: error.errorCodeName
        state.setErrorMessage(message)
        onError(message)
    }

    private fun subtitleMime(url: String): String {
        val path = url.substringBefore('?').lowercase()
        return when {
            path.endsWith(".srt") -> MimeTypes.APPLICATION_SUBRIP
            path.endsWith(".ass") || path.endsWith(".ssa") -> MimeTypes.TEXT_SSA
            else -> MimeTypes.TEXT_VTT
        }
    }
}
