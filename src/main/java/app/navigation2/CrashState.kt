/*
 * Keeps the context and report folder for crash handling, both null until assigned. It also turns
 * a stack trace into a JSON report, indented by two spaces, and logs it at error level.
 */
package app.navigation2

import android.content.Context
import android.os.Build
import android.util.Log
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** What CrashHandler needs to write and show a report: the app context and the report folder. */
object CrashState {
    @JvmField
    var appContext: Context? = null

    @JvmField
    var reportDir: java.io.File? = null

    /**
     * Falls back to "unknown" when the package lookup throws or the version name is null.
     */
    fun appVersion(context: Context): String = runCatching {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
    }.getOrNull() ?: "unknown"

    /**
     * Uses the device's time zone and US locale, so the digits do not vary with the user's
     * language.
     */
    fun timestamp(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())

    /**
     * A null device model or OS release is written as "unknown".
     */
    fun buildReport(context: Context, trace: String): String = JSONObject()
        .put("timestamp", timestamp())
        .put("appVersion", appVersion(context))
        .put("deviceModel", Build.MODEL ?: "unknown")
        .put("osVersion", Build.VERSION.RELEASE ?: "unknown")
        .put("stackTrace", trace)
        .toString(2)

    fun logReport(report: String) {
        Log.e("CrashHandler", report)
    }
}
