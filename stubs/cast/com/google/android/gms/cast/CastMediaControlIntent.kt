// Stand-in for the Google Cast SDK (play-services-cast-framework is on Google's Maven only; no device here: no session ever starts).
package com.google.android.gms.cast

object CastMediaControlIntent {
    const val DEFAULT_MEDIA_RECEIVER_APPLICATION_ID = "CC1AD845"

    /** The media route category of receivers that run [applicationId]. */
    @JvmStatic
    fun categoryForCast(applicationId: String): String =
        "com.google.android.gms.cast.CATEGORY_CAST/" + applicationId.uppercase()
}
