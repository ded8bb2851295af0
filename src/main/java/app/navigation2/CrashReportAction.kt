/*
 * Click handler on the crash screen that acts on the report text. Mode 0 copies it to the
 * clipboard as plain text, relabels the clicked view if it is a Button and shows a toast. Any
 * other mode opens a share chooser with the report as the message body.
 */
package app.navigation2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.Toast

import com.gallavex.belvirel.CrashActivity

class CrashReportAction(
    private val host: CrashActivity,
    private val report: String,
    private val mode: Int
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        when (mode) {
            0 -> {
                val clipboard = host.getSystemService("clipboard") as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("Crash Report", report))
                (it as? Button)?.text = "Copied!"
                Toast.makeText(host, "Crash report copied", Toast.LENGTH_SHORT).show()
            }
            else -> {
                val share = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, report)
                    putExtra(Intent.EXTRA_SUBJECT, "Anisurge Crash Report")
                }
                // createChooser shows the app picker every time instead of using a remembered
                // default.
                host.startActivity(Intent.createChooser(share, "Share crash report"))
            }
        }
    }
}
