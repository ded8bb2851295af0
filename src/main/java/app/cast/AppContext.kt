package app.cast

import android.content.Context

/** The application context, set once by AnisurgeApplication. */
object AppContext {
    @JvmStatic
    lateinit var context: Context

    @JvmStatic
    fun get(): Context = context

    @JvmStatic
    fun context(): Context = context

    @JvmStatic
    fun applicationContext(): Context = context

    @JvmStatic
    fun appContext(): Context = context
}
