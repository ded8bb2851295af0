/*
 * Draws the inside of a download button row. While downloading holds true, it shows a small white
 * spinner beside the localized downloading text. Otherwise it shows one bold label chosen from the
 * task, the hasSource flag and the dimmed flag. Both State values are read inside the composable
 * content, so changes to them recompose the row.
 */
package app.ui5

import app.download.DownloadTask
import anime.ui.LocalizedStrings
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class DownloadButtonContent(
    private val info: LocalizedStrings,
    private val source: DownloadTask?,
    private val hasSource: Boolean,
    private val dimmed: Boolean,
    private val downloading: State<Boolean>,
    private val fileSize: State<Long>,
) : Function3<RowScope, Composer, Int, Unit> {
    /**
     * Ignores the RowScope and forwards the Composer and change flags straight to the content
     * lambda.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: RowScope, p2: Composer, p3: Int) = (content as (Composer, Int) -> Unit)(p2, p3)

    private val content: @Composable () -> Unit = {
        if (downloading.value) {
            CircularProgressIndicator(modifier = Modifier.size(20.dp), color = Color.White, strokeWidth = 2.dp)
            Spacer(Modifier.width(8.dp))
            Text(info.downloadingText, color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Bold, maxLines = 1)
        } else {
            // A size of zero or less yields no text. If formatSize returns S for a positive size,
            // the suffix below becomes " (~S)".
            val sizeStr = fileSize.value.let { bytes ->
                if (bytes > 0) AnimeInfoComponents.formatSize(bytes) else ""
            }
            val sizeSuffix = if (fileSize.value > 0) " (~$sizeStr)" else ""
            // With no existing task, the label depends only on hasSource, and only that case shows
            // the size suffix. With a task, the label depends on dimmed.
            val label = if (source == null) {
                if (hasSource) info.downloadWithSize(sizeSuffix) else info.downloadUnavailable
            } else {
                if (dimmed) info.alreadyDownloaded else info.downloadExisting
            }
            // The dimmed flag also drops the text to half alpha, whichever label was chosen.
            Text(
                label,
                color = if (dimmed) Color.White.copy(alpha = 0.5f) else Color.White,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
            )
        }
    }
}
