/*
 * Application subclass that does no start-up work in a process flagged by isRemote. Otherwise it
 * runs the parent onCreate, sets isInitCreate, initialises resource, service, lifecycle and
 * utility helpers in a fixed order, and calls TraceRequest.uploadActive only in the main process.
 * Once isInitCreate is set, getBaseContext may return the innermost base context instead of the
 * direct one.
 */
package com.mivivio

import android.content.Context
import android.content.ContextWrapper
import android.util.Log
import com.mivivio.utils.ActivityLifecycleManager
import com.mivivio.utils.AnnexUtils
import com.mivivio.utils.AppUtil
import com.mivivio.utils.ResMgr
import com.mivivio.utils.TraceRequest
import com.briroza.standings.manage.StandingsInit
import com.google.android.gmsinit.GMSInit
import com.gallavex.belvirel.AnisurgeApplication
import com.yausername.youtubedl_android.StringFog

class MiviVioAppShell : AnisurgeApplication() {
    companion object {
        @JvmField
        val TAG: String = StringFog.decrypt(byteArrayOf(), byteArrayOf())
    }

    /**
     * Stays false until onCreate passes the remote check, so getBaseContext behaves normally
     * before that point and in remote processes.
     */
    private var isInitCreate = false

    override fun getBaseContext(): Context {
        if (isInitCreate && AnnexUtils.isSystemCreatingComponent()) {
            // Unwrap down to the innermost base context
            var context: Context?= super.getBaseContext();
            // Each pass moves one wrapper down, so nested wrappers of any depth are stripped until
            // a context that is not a ContextWrapper remains.
            while (context is ContextWrapper) {
                context = context.baseContext
            }
            return context!!
        } else {
            return super.getBaseContext()
        }
    }

    override fun onCreate() {
        // Returning before super.onCreate means a remote process skips both the parent's and this
        // class's initialisation.
        if (isRemote(this)) {
            return
        }
        val context = this
        super.onCreate()
        Log.e(TAG, StringFog.decrypt(byteArrayOf(), byteArrayOf()))

        isInitCreate = true
        // ResMgr must be ready before StandingsInit, because that call reads a string through
        // ResMgr.getStringSafely.
        ResMgr.init(context)
        GMSInit.init(context)
        StandingsInit.init(this, StringFog.decrypt(byteArrayOf(), byteArrayOf()), ResMgr.getStringSafely(StringFog.decrypt(byteArrayOf(), byteArrayOf())), StringFog.decrypt(byteArrayOf(), byteArrayOf()))
        ActivityLifecycleManager.init()
        AppUtil.init(this)

        if (isMainProcess(context)) {
            TraceRequest.uploadActive(context)
        }

        Log.e(TAG, StringFog.decrypt(byteArrayOf(), byteArrayOf()))
    }
}
