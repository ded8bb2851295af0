package media

import app.player2.PlayerState
import dev.jdtech.mpv.MPVLib
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Hands the subtitle track picked on the mpv screen ([code], mpv's track id) to mpv ("sid"); TrackSelector runs
 * it on the IO dispatcher, "NONE" having turned the subtitles off there (DownloadTaskLambda 6). [kind] is the
 * merged lambda's branch (11).
 */
@Suppress("UNUSED_PARAMETER")
class TrackSelectionJob(private val state: PlayerState, private val code: String, completion: Continuation<*>?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        MPVLib.setPropertyString("sid", code)
    }
}
