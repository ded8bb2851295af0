package app.cache

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo.FLAG_LARGE_HEAP

/**
 * Computes a memory cache size as a given fraction of the app's heap memory class.
 *
 * @param memoryFraction The fraction of the heap memory to allocate
 * to the cache.
 */
class MemoryCacheSizeProvider(
    val memoryFraction: Double,
    context: Context
) : () -> Any {

    val context: Context = context

    override fun invoke(): Any {
        val context = this.context
        val memoryClass = try {
            val activityManager = context.getSystemService(ActivityManager::class.java)
            activityManager!!.run {
                // Apps that request a large heap are sized from largeMemoryClass.
                if (context.applicationInfo.flags and FLAG_LARGE_HEAP != 0
                ) largeMemoryClass else this.memoryClass
            }
        } catch (e: Exception) {
            // Any failure, including a null service hitting !!, falls back to 256 MB.
            256
        } // in MBs
        // Megabytes to bytes: a memory class of 256 with a fraction of 0.25 gives 67,108,864.
        return ((1048576.0 * memoryClass) * memoryFraction).toLong()
    }

}
