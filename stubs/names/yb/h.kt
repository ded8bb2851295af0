// Join: yb.h hands on to a request of the Cast stand-in's RemoteMediaClient (stubs/cast) that yb.g_2.A runs: kind 5 = stop.
package yb

import com.google.android.gms.cast.framework.media.RemoteMediaClient

fun h(client: RemoteMediaClient, kind: Int): Runnable = Runnable {
    when (kind) {
        5 -> client.stop()
        else -> throw IllegalArgumentException("yb.h: no request of kind $kind")
    }
}
