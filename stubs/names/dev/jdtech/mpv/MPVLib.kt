// Stand-in for dev.jdtech.mpv.MPVLib (libmpv's JNI bridge; its native player can't be had here): properties kept in memory, commands dropped.
package dev.jdtech.mpv

object MPVLib {
    private val properties = java.util.concurrent.ConcurrentHashMap<String, Any>()

    /** The property's value as a double, null when it has none. */
    @JvmStatic
    fun getPropertyDouble(property: String): Double? = (properties[property] as? Number)?.toDouble()

    @JvmStatic
    fun setPropertyInt(property: String, value: Int) {
        properties[property] = value
    }

    /** No player runs here, so a command does nothing. */
    @JvmStatic
    fun command(cmd: Array<String>) {}
}
