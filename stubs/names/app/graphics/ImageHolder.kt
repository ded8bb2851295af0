// Join: app.graphics.ImageHolder hands on to androidx.compose.ui.graphics.ImageBitmap; ImageHolder(bitmap) = asImageBitmap().
package app.graphics

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asImageBitmap

typealias ImageHolder = androidx.compose.ui.graphics.ImageBitmap

fun ImageHolder(bitmap: Bitmap): ImageHolder = bitmap.asImageBitmap()
