// Join: m2.a_2 hands on to androidx.compose.ui.input.key.Key: a(k1, k2) = equals; the fields are Key's constants,
// each taken from what the player's key handler does with it (seek, volume, play/pause, next/previous ...).
package m2

import androidx.compose.ui.input.key.Key

object a_2 {
    @JvmStatic
    fun a(first: Key, second: Key): Boolean = first == second

    val a = Key.Back
    val d = Key.VolumeUp
    val e = Key.VolumeDown
    val f = Key.DirectionRight
    val g = Key.DirectionLeft
    val k = Key.Escape
    val m = Key.MediaFastForward
    val n = Key.MediaPlayPause
    val o = Key.MediaRewind
    val p = Key.VolumeMute
    val q = Key.MediaNext
    val r = Key.MediaPrevious
    val s = Key.MediaSkipForward
    val y = Key.DirectionCenter
    val z = Key.Enter
    @get:JvmName("upperC") val C = Key.MediaStop
    @get:JvmName("upperM") val M = Key.Spacebar
    @get:JvmName("upperN") val N = Key.DirectionDown
    @get:JvmName("upperO") val O = Key.Menu
    @get:JvmName("upperP") val P = Key.DirectionUp
    @get:JvmName("upperQ") val Q = Key.Info
    @get:JvmName("upperR") val R = Key.ChannelUp
    @get:JvmName("upperS") val S = Key.ChannelDown
}
