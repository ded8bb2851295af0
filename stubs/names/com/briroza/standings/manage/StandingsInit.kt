// Stand-in for the third-party "Standings" ad SDK's entry point (com.briroza.standings): accepts the shell's init call and starts nothing.
package com.briroza.standings.manage

import android.app.Application

object StandingsInit {
    /** The SDK itself is not part of this app: no widget, no request. */
    @JvmStatic
    fun init(application: Application, appId: String, channel: String, key: String) {
    }
}
