// Stand-in for the Google Cast SDK (play-services-cast-framework is on Google's Maven only; no device here: no session ever starts).
package com.google.android.gms.cast

import android.os.Bundle
import com.google.android.gms.common.images.WebImage

/** Title, subtitle and images of a [MediaInfo]; [mediaType] 1 = movie. */
class MediaMetadata(val mediaType: Int) {
    val bundle = Bundle()
    val images = ArrayList<WebImage>()

    companion object {
        const val KEY_TITLE = "com.google.android.gms.cast.metadata.TITLE"
        const val KEY_SUBTITLE = "com.google.android.gms.cast.metadata.SUBTITLE"

        /** Fails for a key the SDK does not know as a string key. */
        @JvmStatic
        fun checkStringKey(key: String) {
            require(key == KEY_TITLE || key == KEY_SUBTITLE) { "Unknown metadata key: $key" }
        }
    }
}
