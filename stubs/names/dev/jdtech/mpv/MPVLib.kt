// Stand-in for libmpv's dev.jdtech.mpv.MPVLib (a native library that cannot be had here): no player runs.
package dev.jdtech.mpv

import android.view.Surface

/**
 * libmpv's static API as the player calls it. Without the native library no player is ever created:
 * commands and property writes go nowhere, property reads find nothing (null), and option writes
 * answer libmpv's "not initialized" error code.
 */
object MPVLib {
    /** libmpv's MPV_ERROR_UNINITIALIZED. */
    private const val ERROR_UNINITIALIZED = -3

    @JvmStatic fun command(args: Array<String>) {}

    @JvmStatic fun attachSurface(surface: Surface) {}

    @JvmStatic fun setOptionString(name: String, value: String): Int = ERROR_UNINITIALIZED

    @JvmStatic fun setPropertyInt(name: String, value: Int) {}

    @JvmStatic fun setPropertyDouble(name: String, value: Double) {}

    @JvmStatic fun setPropertyString(name: String, value: String) {}

    @JvmStatic fun getPropertyInt(name: String): Int? = null

    @JvmStatic fun getPropertyDouble(name: String): Double? = null

    @JvmStatic fun getPropertyString(name: String): String? = null
}
