// Stand-in for the Google Cast SDK (play-services-cast-framework is on Google's Maven only; no device here: no session ever starts).
package com.google.android.gms.common.images

import android.net.Uri

class WebImage(val url: Uri, val width: Int, val height: Int)
