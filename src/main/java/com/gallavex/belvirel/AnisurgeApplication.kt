package com.gallavex.belvirel

import android.app.Application
import app.cast.AppContext
import app.navigation2.AnimePrefs
import app.navigation2.CrashHandler
import app.navigation2.CrashState
import java.io.File

/**
 * The app's Application: sets the app context, installs the crash handler and builds the service
 * graph that the screens take their repositories from.
 */
open class AnisurgeApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        AppContext.context = applicationContext
        CrashState.appContext = applicationContext
        CrashState.reportDir = File(filesDir, "crash_reports").apply { mkdirs() }
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler())
        AnimePrefs.init(applicationContext)
    }
}
