package app.room

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Mode 0 decodes image bytes, scaling down from [sourceDensity] to [targetDensity];
 * other modes treat the two values as an item index and an item count.
 */
class BitmapDecodeFunction(val sourceDensity: Int, val targetDensity: Int, val mode: Int) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? = when (mode) {
        0 -> {
            val bytes = input as ByteArray
            val options = BitmapFactory.Options()
            // Densities are set only when scaling down. Equal or higher targets decode at native
            // size. For example, 480 to 240 halves width and height.
            if (sourceDensity > targetDensity) {
                options.inDensity = sourceDensity
                options.inTargetDensity = targetDensity
            }
            // decodeByteArray returns null for undecodable bytes, and assigning that to a non-null
            // Bitmap throws.
            val bitmap: Bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
            DecodedImage(bitmap.asImageBitmap())
        }
        else -> {
            val receiver = input as SemanticsPropertyReceiver
            // Only the last item gets the property.
            if (sourceDensity == targetDensity - 1) {
                receiver[SemanticsProperties.i] = Unit
            }
            Unit
        }
    }
}
