package app.actions

import app.cast.CastManager
import app.cast.CastState
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener

/** Kind 10: the cast session listener; a started or resumed session is attached, an ended one detached. */
class ManagerAction(val kind: Int, val manager: CastManager) : SessionManagerListener<CastSession> {
    override fun onSessionStarted(session: CastSession, sessionId: String) = manager.onSessionStarted(session)
    override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) = manager.onSessionStarted(session)
    override fun onSessionEnded(session: CastSession, error: Int) {
        manager.detachListeners()
        manager.setState(CastState())
    }
}
