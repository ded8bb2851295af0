/*
 * Handles uncaught exceptions. It builds a text report through CrashState, logs it and saves it as
 * latest.json in the report directory. It then starts CrashActivity in a fresh task, with the
 * trace and device details as extras. Finally it waits briefly and kills the process.
 * CrashState.appContext must be set beforehand, or nothing is reported.
 */
package app.navigation2

import android.content.ComponentName
import android.content.Intent
import android.os.Build

import com.gallavex.belvirel.CrashActivity

import java.io.File

class CrashHandler : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        try {
            val context = CrashState.appContext ?: return
            // stackTraceToString can itself throw; the fallback is toString(), or a fixed message
            // when that is blank.
            val rawTrace = runCatching { throwable.stackTraceToString() }
                .getOrElse { throwable.toString().ifBlank { "Unknown throwable (empty stack)" } }

            val report = CrashState.buildReport(context, rawTrace)
            CrashState.logReport(report)
            val reportDir = CrashState.reportDir
            if (reportDir != null) {
                // Write to a temp file first so latest.json is replaced in one step
                runCatching {
                    val latest = File(reportDir, "latest.json")
                    val tmp = File(reportDir, "latest.json.tmp")
                    // The surrounding runCatching keeps a disk failure from stopping the activity
                    // launch below.
                    tmp.writeText(report)
                    // If the rename fails, latest.json is written directly and the temp file is
                    // removed.
                    if (!tmp.renameTo(latest)) {
                        latest.writeText(report)
                        tmp.delete()
                    }
                }
            }

            // NEW_TASK is needed to start an activity from a non-activity context, and CLEAR_TASK
            // drops the crashed task's activities. The trace is cut to its first 24,000 characters
            // to keep the extras bounded.
            val intent = Intent()
                .setComponent(ComponentName(context, CrashActivity::class.java))
                .setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK or
                        Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                )
                .putExtra("crash_has_disk_report", true)
                .putExtra("crash_stack_trace", rawTrace.take(24_000))
                .putExtra("crash_device_model", Build.MODEL ?: "unknown")
                .putExtra("crash_os_version", Build.VERSION.RELEASE ?: "unknown")
                .putExtra("crash_app_version", CrashState.appVersion(context))
                .putExtra("crash_timestamp", CrashState.timestamp())
            context.startActivity(intent)
        } catch (_: Exception) {
        }

        // Any exception while reporting is swallowed above, so the process is still killed. The
        // 250 ms pause gives the activity start time to go out first.
        try {
            Thread.sleep(250)
        } catch (_: InterruptedException) {
        }
        android.os.Process.killProcess(android.os.Process.myPid())
        // Runs only if killProcess has not already ended the process.
        System.exit(2)
    }
}
