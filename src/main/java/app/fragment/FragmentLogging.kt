package app.fragment

import android.util.Log

/** Whether the FragmentManager tag logs at a level, as FragmentManager.isLoggingEnabled reads it. */
object FragmentLogging {
    @JvmStatic fun isEnabled(level: Int): Boolean = Log.isLoggable("FragmentManager", level)
}
