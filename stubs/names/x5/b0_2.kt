// Join: x5.b0_2 hands on to androidx.media3.exoplayer.ExoPlayer (i = Player.setRepeatMode).
package x5

typealias b0_2 = androidx.media3.exoplayer.ExoPlayer

fun b0_2.i(repeatMode: Int) = setRepeatMode(repeatMode)
