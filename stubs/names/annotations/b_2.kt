// Join: annotations.b_2 hands on to androidx.media3.common.BasePlayer (K1 = seekTo in the current item, v0 = setPlayWhenReady).
package annotations

typealias b_2 = androidx.media3.common.BasePlayer

/** [command] is the Player command the seek counts as (5: COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM). */
@Suppress("UNUSED_PARAMETER")
fun b_2.K1(command: Int, positionMs: Long) = seekTo(positionMs)

fun b_2.v0(playWhenReady: Boolean) = setPlayWhenReady(playWhenReady)
