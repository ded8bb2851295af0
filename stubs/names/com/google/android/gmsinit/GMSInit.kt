// Stand-in for the Google Mobile Services init the shell calls (com.google.android.gmsinit): no Play services here, so it starts nothing.
package com.google.android.gmsinit

import android.content.Context

object GMSInit {
    @JvmStatic
    fun init(context: Context) {
    }
}
