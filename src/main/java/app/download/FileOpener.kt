package app.download

import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import app.cast.AppContext
import java.io.File

/** Opens the downloaded file at [path] (a content:// address or a file path) in the app the system picks for a video. */
fun openFile(path: String) {
    try {
        val uri = if (path.startsWith("content://")) Uri.parse(path) else FileProvider.getUriForFile(AppContext.get(), AppContext.get().packageName + ".fileprovider", File(path))
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, "video/*")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        AppContext.get().startActivity(intent)
    } catch (e: Exception) {
        // As openDownloadFolder: nothing to open it with leaves the list as it is.
    }
}
