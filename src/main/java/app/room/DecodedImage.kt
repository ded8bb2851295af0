package app.room

import androidx.compose.ui.graphics.ImageBitmap

/**
 * An image resource decoded to a bitmap, ready to draw.
 */
class DecodedImage(@JvmField val bitmap: ImageBitmap)
