/*
 * Writes error lines through Android's Log.e, under "Standings" unless given another tag.
 */
package com.briroza.standings.utils

import android.util.Log

/** The SDK's log helper. */
object LogUtil {
    private const val TAG = "Standings"

    @JvmStatic
    fun e(tag: String = TAG, msg: String) {
        Log.e(tag, msg)
    }
}
