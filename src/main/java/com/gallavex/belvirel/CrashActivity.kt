/*
 * Builds a crash screen from plain Views, with no Compose. The report joins device, Android, app
 * version and time from the intent extras with the stack trace, preferring the whole trace from
 * the disk report. Copy, share, hide and restart buttons sit above the report text, and each
 * action object is handed this activity.
 */
package com.gallavex.belvirel

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import app.navigation2.CrashActivityAction
import app.navigation2.CrashReportAction

/** Shows the report that CrashHandler hands over, with copy, share, hide-details and restart. */
class CrashActivity : Activity() {
    @JvmField
    var retryButton: Button? = null
    private var details: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val cut = intent.getStringExtra("crash_stack_trace").orEmpty()
        // The intent's trace is cut at 24,000 characters; the report CrashHandler wrote to disk (crash_has_disk_report)
        // holds it whole (a long trace's "Caused by" comes after the cut).
        val whole = if (intent.getBooleanExtra("crash_has_disk_report", false)) runCatching {
            // A missing file or malformed JSON makes runCatching yield null.
            org.json.JSONObject(java.io.File(app.navigation2.CrashState.reportDir, "latest.json").readText()).getString("stackTrace")
        }.getOrNull() else null
        // The disk trace is used only when it begins with the intent's copy, so a report left by
        // another crash falls back to the cut text.
        val trace = whole?.takeIf { it.startsWith(cut) } ?: cut
        val report = buildString {
            // A missing extra prints as the text null.
            appendLine("Device: ${intent.getStringExtra("crash_device_model")}")
            appendLine("Android: ${intent.getStringExtra("crash_os_version")}")
            appendLine("App: ${intent.getStringExtra("crash_app_version")}")
            appendLine("Time: ${intent.getStringExtra("crash_timestamp")}")
            append(trace)
        }
        val column = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        column.addView(TextView(this).apply { text = "The app stopped unexpectedly." })
        // Each button is appended to the column as it is made, so buttons appear in call order
        // above the details.
        fun button(label: String, action: (android.view.View) -> Unit) =
            Button(this).apply { text = label; setOnClickListener(action) }.also { column.addView(it) }
        button("Copy report", CrashReportAction(this, report, 0))
        button("Share report", CrashReportAction(this, report, 1))
        button("Hide details", CrashActivityAction(this, 0))
        // Kept in a public field so code outside the activity can reach the restart button.
        retryButton = button("Restart app", CrashActivityAction(this, 1))
        details = TextView(this).apply { text = report }
        column.addView(details)
        setContentView(ScrollView(this).apply { addView(column) })
    }

    fun setDetailsVisible(visible: Boolean) {
        // GONE also frees the view's space, so the column shrinks.
        details?.visibility = if (visible) android.view.View.VISIBLE else android.view.View.GONE
    }

    fun restartApp() {
        // Without a launch intent the method returns and the activity stays open.
        val launch = packageManager.getLaunchIntentForPackage(packageName) ?: return
        // The two flags start the app in a new task and clear the old one.
        startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finish()
    }
}
