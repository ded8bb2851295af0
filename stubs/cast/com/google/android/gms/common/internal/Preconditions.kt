// Stand-in for the Google Cast SDK (play-services-cast-framework is on Google's Maven only; no device here: no session ever starts).
package com.google.android.gms.common.internal

import android.os.Looper

object Preconditions {
    /** Fails off the main thread, as the Cast calls must run on it. */
    @JvmStatic
    fun checkMainThread() {
        check(Looper.getMainLooper() == Looper.myLooper()) { "Must be called from the main thread." }
    }
}
