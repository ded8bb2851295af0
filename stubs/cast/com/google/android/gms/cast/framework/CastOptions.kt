// Stand-in for the Google Cast SDK (play-services-cast-framework is on Google's Maven only; no device here: no session ever starts).
package com.google.android.gms.cast.framework

import com.google.android.gms.cast.CastMediaControlIntent

class CastOptions(val receiverApplicationId: String = CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID)
