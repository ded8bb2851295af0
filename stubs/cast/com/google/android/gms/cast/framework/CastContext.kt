// Stand-in for the Google Cast SDK (play-services-cast-framework is on Google's Maven only; no device here: no session ever starts).
package com.google.android.gms.cast.framework

import android.content.Context

/** The app's one Cast context: the default receiver's options and a session manager that never finds a device. */
class CastContext private constructor(val castOptions: CastOptions) {
    val sessionManager: SessionManager = SessionManager()

    companion object {
        private var instance: CastContext? = null

        @JvmStatic
        fun getSharedInstance(context: Context): CastContext =
            instance ?: CastContext(CastOptions()).also { instance = it }
    }
}
