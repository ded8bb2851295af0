package com.mivivio.utils

import android.app.Application
import android.content.Context

/**
 * Holds the Application for the shell's helpers. Lifecycle callbacks registered through it are kept and follow the
 * Application it is given: the shell registers ActivityLifecycleManager's before it calls [init].
 */
object AppUtil {
    lateinit var application: Application
        private set

    private val callbacks = mutableListOf<Application.ActivityLifecycleCallbacks>()

    @JvmStatic
    fun init(app: Application) {
        application = app
        synchronized(callbacks) { callbacks.forEach { app.registerActivityLifecycleCallbacks(it) } }
    }

    @JvmStatic
    fun getAppContext(): Context = application.applicationContext

    @JvmStatic
    fun registerActivityLifecycleCallbacks(callback: Application.ActivityLifecycleCallbacks) {
        synchronized(callbacks) {
            if (callback in callbacks) return
            callbacks.add(callback)
        }
        if (::application.isInitialized) application.registerActivityLifecycleCallbacks(callback)
    }
}
