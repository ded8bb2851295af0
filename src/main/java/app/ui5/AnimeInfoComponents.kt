package app.ui5

import app.download.MediaHelper

object AnimeInfoComponents {
    /** A byte count as the download button shows it: 1024 steps up to TB (past 1024 TB stays in TB), one decimal (1,572,864 -> "1.5 MB"). */
    fun formatSize(bytes: Long): String {
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        var size = bytes.toDouble()
        var unitIdx = 0
        while (size >= 1024 && unitIdx < units.lastIndex) { size /= 1024; unitIdx++ }
        return "${MediaHelper.formatDecimal(size, 1)} ${units[unitIdx]}"
    }
}
