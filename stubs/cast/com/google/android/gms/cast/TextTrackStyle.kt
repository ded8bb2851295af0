// Stand-in for the Google Cast SDK (play-services-cast-framework is on Google's Maven only; no device here: no session ever starts).
package com.google.android.gms.cast

/** How the receiver draws text tracks (colours are ARGB ints). */
class TextTrackStyle {
    var fontScale = 1.0f
    var foregroundColor = 0
    var backgroundColor = 0
    var edgeType = 0
    var edgeColor = 0
    var windowType = 0
}
