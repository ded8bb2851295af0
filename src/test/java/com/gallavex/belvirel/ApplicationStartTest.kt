package com.gallavex.belvirel

import org.robolectric.RuntimeEnvironment
import app.cast.AppContext
import app.navigation2.CrashHandler
import app.navigation2.CrashState
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApplicationStartTest {
    @Test
    fun applicationSetsContextAndInstallsCrashHandler() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is AnisurgeApplication)
        assertSame(app, AppContext.get())
        assertSame(app, CrashState.appContext)
        assertTrue(CrashState.reportDir!!.isDirectory)
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() is CrashHandler)
    }
}
