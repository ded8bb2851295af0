// Stand-in for the Google Cast SDK (play-services-cast-framework is on Google's Maven only; no device here: no session ever starts).
package com.google.android.gms.cast.framework

import com.google.android.gms.cast.CastDevice
import com.google.android.gms.cast.framework.media.RemoteMediaClient

/** A connection to one receiver; never created here. */
class CastSession(val castDevice: CastDevice?, val remoteMediaClient: RemoteMediaClient?)
