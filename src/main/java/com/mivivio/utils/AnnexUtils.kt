package com.mivivio.utils

/**
 * Tells whether the framework is in the middle of creating a component (activity, service, receiver, provider):
 * the shell then hands out its innermost base context.
 */
object AnnexUtils {
    private const val ACTIVITY_THREAD = "android.app.ActivityThread"
    private val CREATING_METHODS = setOf(
        "performLaunchActivity", "handleCreateService", "handleReceiver", "installProvider", "installContentProviders"
    )

    @JvmStatic
    fun isSystemCreatingComponent(): Boolean =
        Thread.currentThread().stackTrace.any { it.className == ACTIVITY_THREAD && it.methodName in CREATING_METHODS }
}
