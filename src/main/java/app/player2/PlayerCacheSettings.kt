package app.player2

import android.app.ActivityManager
import android.content.Context

/**
 * The player's cache size choices in MB (CacheSizeOptions; 0 is automatic), one list for each class of device
 * memory: a low-RAM device, a middle one, and one whose app heap is 256 MB or more.
 */
object PlayerCacheSettings {
    @JvmField val lowSizeOptions: List<Int> = listOf(0, 16, 32, 64)
    @JvmField val midSizeOptions: List<Int> = listOf(0, 32, 64, 128, 256)
    @JvmField val highSizeOptions: List<Int> = listOf(0, 64, 128, 256, 512)

    /** The list that fits this device's memory. */
    @JvmStatic
    fun optionsFor(context: Context): List<Int> {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return when {
            manager.isLowRamDevice -> CacheSizeOptions.getLowSizeOptions()
            manager.memoryClass >= 256 -> CacheSizeOptions.getHighSizeOptions()
            else -> CacheSizeOptions.getMidSizeOptions()
        }.map { it as Int }
    }
}
