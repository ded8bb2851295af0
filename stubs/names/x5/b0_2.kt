// Join: x5.b0_2 hands on to androidx.media3.exoplayer.ExoPlayer (i = Player.setRepeatMode).
package x5

typealias b0_2 = androidx.media3.exoplayer.ExoPlayer

fun b0_2.i(repeatMode: Int) = setRepeatMode(repeatMode)

/** i2 = Player.setVolume, f = Player.getPlaybackState, v0 = Player.setPlayWhenReady. */
fun b0_2.i2(volume: Float) = setVolume(volume)

fun b0_2.f(): Int = playbackState

fun b0_2.v0(playWhenReady: Boolean) = setPlayWhenReady(playWhenReady)
