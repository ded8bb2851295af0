// Stand-in for the Google Cast SDK (play-services-cast-framework is on Google's Maven only; no device here: no session ever starts).
package com.google.android.gms.cast.framework

/** Keeps the listeners; with no device there is never a current session. */
class SessionManager {
    val listeners = ArrayList<SessionManagerListener<CastSession>>()

    fun addSessionManagerListener(listener: SessionManagerListener<CastSession>) {
        listeners += listener
    }

    val currentCastSession: CastSession? get() = null
}
