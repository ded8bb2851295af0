package app.cast

import android.net.Uri
import android.provider.OpenableColumns

/** The picked file's name, for MediaUploadTask. */
object PreviewEncoder {
    /** The content's display name (a file uri: its last segment); null when none is known. */
    @JvmStatic
    fun getDisplayName(uri: Uri): String? {
        if (uri.scheme == "file") return uri.lastPathSegment
        return runCatching {
            AppContext.get().contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) cursor.getString(0) else null
            }
        }.getOrNull()
    }
}
