// Stand-in for the Google Cast SDK (play-services-cast-framework is on Google's Maven only; no device here: no session ever starts).
package com.google.android.gms.cast.framework

/** Told when a session starts, resumes or ends (never here). */
interface SessionManagerListener<T> {
    fun onSessionStarted(session: T, sessionId: String) {}
    fun onSessionResumed(session: T, wasSuspended: Boolean) {}
    fun onSessionEnded(session: T, error: Int) {}
}
