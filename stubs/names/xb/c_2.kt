// Join: xb.c_2 hands on to the Cast stand-in's CastSession (stubs/cast): j remoteMediaClient, k castDevice (its u friendlyName).
package xb

import com.google.android.gms.cast.CastDevice
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient

typealias c_2 = CastSession

val CastSession.j: RemoteMediaClient? get() = remoteMediaClient
val CastSession.k: CastDevice? get() = castDevice
val CastDevice.u: String? get() = friendlyName
