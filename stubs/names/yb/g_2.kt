// Join: yb.g_2 hands on to the Cast stand-in's RemoteMediaClient (stubs/cast): a addProgressListener (the SDK's 1 s period), q registerCallback, e() mediaStatus (v playerState, r mediaInfo), b() approximateStreamPosition, g() streamDuration, h() hasMediaSession, z() isConnected, o load, r seek, i callbacks, j/k the progress-listener maps; statics u() the not-connected result, A(request) runs a request.
package yb

import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.media.RemoteMediaClient

typealias g_2 = RemoteMediaClient

fun RemoteMediaClient.a(listener: RemoteMediaClient.ProgressListener) = addProgressListener(listener, 1000L)
fun RemoteMediaClient.q(callback: RemoteMediaClient.Callback) = registerCallback(callback)
fun RemoteMediaClient.e(): MediaStatus? = mediaStatus
fun RemoteMediaClient.b(): Long = approximateStreamPosition
fun RemoteMediaClient.g(): Long = streamDuration
fun RemoteMediaClient.h(): Boolean = hasMediaSession()
fun RemoteMediaClient.z(): Boolean = isConnected()
fun RemoteMediaClient.o(request: MediaLoadRequestData) = load(request)
fun RemoteMediaClient.r(options: MediaSeekOptions) = seek(options)
val RemoteMediaClient.i: MutableList<RemoteMediaClient.Callback> get() = callbacks
val RemoteMediaClient.j: MutableMap<Any, RemoteMediaClient.ProgressEntry> get() = progressListeners
val RemoteMediaClient.k: MutableMap<Long, RemoteMediaClient.ProgressEntry> get() = progressEntries
val MediaStatus.v: Int get() = playerState
val MediaStatus.r: MediaInfo? get() = mediaInfo

fun RemoteMediaClient.Companion.u() = notConnected()
fun RemoteMediaClient.Companion.A(request: Runnable) = request.run()
