// Join: yb.o_2 hands on to the Cast stand-in's RemoteMediaClient.ProgressEntry (stubs/cast): a listeners, b period, c the posting runnable, d started, e the client (its b handler).
package yb

import android.os.Handler
import com.google.android.gms.cast.framework.media.RemoteMediaClient

typealias o_2 = RemoteMediaClient.ProgressEntry

val RemoteMediaClient.ProgressEntry.a: MutableSet<Any> get() = listeners
val RemoteMediaClient.ProgressEntry.b: Long get() = periodMillis
val RemoteMediaClient.ProgressEntry.c: Runnable get() = runnable
var RemoteMediaClient.ProgressEntry.d: Boolean
    get() = started
    set(value) { started = value }
val RemoteMediaClient.ProgressEntry.e: RemoteMediaClient get() = client
val RemoteMediaClient.b: Handler get() = handler
