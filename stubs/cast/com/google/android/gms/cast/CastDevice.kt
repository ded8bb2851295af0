// Stand-in for the Google Cast SDK (play-services-cast-framework is on Google's Maven only; no device here: no session ever starts).
package com.google.android.gms.cast

/** A receiver on the network. */
class CastDevice(val friendlyName: String?)
