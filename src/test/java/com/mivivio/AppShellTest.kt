package com.mivivio

import android.app.Activity
import android.os.Looper
import app.cast.AppContext
import com.mivivio.utils.ActivityLifecycleManager
import com.mivivio.utils.AppUtil
import com.mivivio.utils.TraceRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

/** The manifest's Application runs the shell; its hosts are hidden, so its requests fail and nothing shows. */
@RunWith(RobolectricTestRunner::class)
class AppShellTest {
    @Test
    fun shellRecordsDeviceIdWatchesActivitiesAndFailsWithoutHost() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is MiviVioAppShell)
        assertSame(app, AppUtil.application)
        assertSame(app, AppContext.get()) // the AnisurgeApplication start under the shell sets the app context
        // the trace upload stored a device id before it stopped; later reads give the same one
        val id = TraceRequest.getDeviceId(app)
        assertTrue(id.isNotEmpty())
        assertEquals(id, TraceRequest.getDeviceId(app))

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // the lifecycle callbacks registered at start log each step with the activity's name
        assertTrue(ShadowLog.getLogs().any { it.msg == activity.javaClass.simpleName })
        // on resume the shell asks its config host; with no host the request fails and its failure is posted
        val deadline = System.currentTimeMillis() + 10_000
        while (ShadowLog.getLogs().none { it.msg.contains("MalformedURLException") } && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(ShadowLog.getLogs().any { it.msg.contains("MalformedURLException") && it.throwable == null })
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun closingAnotherScreenKeepsPendingPosts() {
        val background = Robolectric.buildActivity(Activity::class.java).setup()
        Robolectric.buildActivity(Activity::class.java).setup()
        var ran = false
        ActivityLifecycleManager.handler.post { ran = true }
        background.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ran)
    }
}
