/*
 * Lets an implementer override only the lifecycle events it needs, because the interface's empty
 * default bodies cover the rest.
 */
package com.mivivio.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Activity lifecycle callbacks whose every method does nothing unless overridden. */
interface ActivityLifecycleCallbacksExt : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    /**
     * Receives the bundle the activity is about to save; the empty default adds nothing to it.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
