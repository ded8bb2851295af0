// Join: wb.l_2 hands on to the Cast stand-in's MediaMetadata (stubs/cast): b(key) checkStringKey, r images, s bundle.
package wb

import android.os.Bundle
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.common.images.WebImage

typealias l_2 = MediaMetadata

fun MediaMetadata.Companion.b(key: String) = checkStringKey(key)
val MediaMetadata.r: MutableList<WebImage> get() = images
val MediaMetadata.s: Bundle get() = bundle
