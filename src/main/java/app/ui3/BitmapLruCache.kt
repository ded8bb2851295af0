package app.ui3

import android.graphics.Bitmap
import android.util.LruCache

/**
 * LruCache that holds up to [maxSize] entries (count-based eviction),
 * regardless of individual item byte size.
 */
class BitmapLruCache(maxSize: Int) : LruCache<String, Bitmap>(maxSize) {
    /**
     * Every bitmap costs 1 no matter how large it is.
     */
    override fun sizeOf(key: String, value: Bitmap): Int {
        return 1
    }
}
