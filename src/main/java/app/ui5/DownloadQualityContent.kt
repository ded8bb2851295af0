/*
 * Shows the download-quality area for one episode inside an animated visibility scope. When
 * showPicker is true it shows QualityPicker with a remembered download action built from the
 * episode number, titles and URL; otherwise it lists the qualities held in qualitiesState and adds
 * notes about the source. More than one quality gives a horizontally draggable LazyRow, exactly
 * one gives a single label, and none gives no quality heading. The drag handler and row content
 * are remembered so recomposition reuses them until their keys change.
 */
package app.ui5

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.actions.downloadAction
import app.actions.dragScroller
import app.common.qualityRowContent
import app.config.pickerDefaults
import app.theme.accentColor
import kotlinx.coroutines.CoroutineScope

/**
 * The qualities list is read only in the picker branch, while the other branch reads
 * qualitiesState; isDash and fileNameState affect only the notes in the non-picker branch.
 */
class DownloadQualityContent(
    private val showPicker: Boolean,
    private val qualities: List<Pair<String, String>>,
    private val animeTitle: String,
    private val episodeNumber: Int,
    private val episodeTitle: String,
    private val episodeUrl: String,
    private val scope: CoroutineScope,
    private val downloader: LazyListState,
    private val isDash: Boolean,
    private val qualitiesState: MutableState<List<Pair<String, String>>>,
    private val onSelect: MutableIntState,
    private val selectedState: MutableState<*>,
    private val fileNameState: MutableState<String>
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            if (showPicker) {
                val defaults = pickerDefaults()
                // Keyed on the four values passed to downloadAction, so another episode or title
                // yields a new handler, while the scope and list state play no part.
                val onDownload = remember(animeTitle, episodeNumber, episodeTitle, episodeUrl) {
                    downloadAction(episodeNumber, animeTitle, episodeTitle, episodeUrl)
                }
                QualityPicker(defaults, qualities, null, onDownload)
            } else {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // This aliases the state object, not its value, so the reads of value below
                    // are tracked and a new list recomposes this block.
                    val qualityOptions = qualitiesState
                    // For example two entries give the heading plus the row, one gives the single
                    // label, and an empty list shows neither.
                    if (qualityOptions.value.size > 1) {
                        Text("Quality", color = Color.White, fontSize = 14.sp)
                        // Lets the quality row be dragged horizontally by scrolling the shared list state
                        val onDelta: (Float) -> Unit = remember(scope, downloader) { dragScroller(scope, downloader) }
                        // Keyed on the qualitiesState, onSelect and selectedState objects, so the
                        // row content is rebuilt when any of them is replaced and reused
                        // otherwise.
                        val rowContent: LazyListScope.() -> Unit = remember(qualityOptions, onSelect, selectedState) {
                            qualityRowContent(qualityOptions, onSelect, selectedState)
                        }
                        LazyRow(
                            modifier = Modifier.fillMaxWidth()
                                .draggable(rememberDraggableState(onDelta), Orientation.Horizontal),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            content = rowContent
                        )
                    } else if (qualityOptions.value.size == 1) {
                        Text(
                            "Quality: " + qualityOptions.value.first().first,
                            color = accentColor(),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                    // The match is a case-insensitive substring test, so any file name containing
                    // suzu in any case shows the note.
                    if (fileNameState.value.contains("suzu", ignoreCase = true)) {
                        Text(
                            "Suzu quality names come from the provider (not our file-size scan). " +
                                    "The download button shows an estimate from playlist bitrate and episode length.",
                            color = Color.White.copy(alpha = 0.88f),
                            fontSize = 11.sp,
                            lineHeight = 14.sp
                        )
                    }
                    // The DASH note appears independently of how many qualities are listed,
                    // including none.
                    if (isDash) {
                        Text(
                            "DASH (.mpd) streams are for playback only — pick an HLS or MP4 quality to download.",
                            color = Color(0xFFFFB74D),
                            fontSize = 11.sp,
                            lineHeight = 14.sp
                        )
                    }
                }
            }
        }
    }
}
