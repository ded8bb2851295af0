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

    /** Opens [url] in the app that views it (a browser), from the application context. */
    @JvmStatic
    fun openUrl(url: String) = context.startActivity(
        android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url))
            .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK),
    )
}
