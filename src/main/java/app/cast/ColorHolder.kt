package app.cast

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build

/** Facts about the device and build that the clients send or branch on. */
object ColorHolder {
    /** True on a TV (leanback UI mode). */
    @JvmStatic
    fun isTv(): Boolean =
        (AppContext.context.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager)?.currentModeType ==
            Configuration.UI_MODE_TYPE_TELEVISION

    /** Push registration is for phone Android only, so a TV counts as "not phone". */
    @JvmStatic
    fun isNotPhoneAndroid(): Boolean = isTv()

    /** The app's versionName, "unknown" when it cannot be read. */
    @JvmStatic
    fun appVersion(): String = runCatching {
        AppContext.context.packageManager.getPackageInfo(AppContext.context.packageName, 0).versionName
    }.getOrNull() ?: "unknown"

    @JvmStatic
    fun deviceModel(): String = "${Build.MANUFACTURER} ${Build.MODEL}".trim()

    /** The device's preferred ABI, the key of the update files. */
    @JvmStatic
    fun deviceArch(): String = Build.SUPPORTED_ABIS.firstOrNull() ?: "universal"

    // ---- the tracker jobs' progress notification (core.ProgressNotifier) under the names they call ----

    @JvmStatic
    fun n(title: String, status: String, progress: Int = 0, max: Int = 0) = core.ProgressNotifier.show(title, status, progress, max)

    @JvmStatic
    fun f() = core.ProgressNotifier.dismiss()

    @JvmStatic
    fun showProgress(title: String, message: String, progress: Int, max: Int) = core.ProgressNotifier.show(title, message, progress, max)

    @JvmStatic
    fun hideProgress() = core.ProgressNotifier.dismiss()

    /** Whether Back leaves the player outside fullscreen: on a TV (the remote's Back) it does. */
    @JvmStatic
    fun isBackExitEnabled(): Boolean = isTv()
}
