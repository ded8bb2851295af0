/*
 * Builds a scrollable download panel for one episode: a heading with the episode number, the
 * title, a box with server, audio language and quality, an optional subtitle checklist, a loading
 * warning and a full-width download button. All choices live in MutableState holders owned by the
 * caller. The quality dropdown writes qualityMenuExpanded and selectedQuality, and the subtitle
 * rows write selectedSubtitles. The button's click handler is a ConditionalStateAction built once
 * under remember. It receives those holders plus the two permission-prompt states, so the caller
 * sees the same selection the user made here.
 */
package app.comments

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AccentColor
import app.theme.CheckboxChecked
import app.theme.CheckboxCheckmark
import app.theme.CheckboxUnchecked
import app.theme.FieldBackground
import app.theme.MenuBackground
import java.util.Locale

/**
 * Extension on ColumnScope that still emits its own inner Column. Nothing is stored locally except
 * scroll states and the remembered click handler, so the sheet keeps its selections only as long
 * as the caller keeps the passed MutableState objects.
 */
@Composable
fun ColumnScope.DownloadSheetContent(
    episode: WatchUiState,
    title: String,
    subtitleTracks: List<String>,
    streamInfo: WatchDownloadStream?,
    selectedSubtitles: MutableState<Set<String>>,
    audioLanguage: String,
    canDownload: Boolean,
    onDownload: () -> Unit,
    serverName: String,
    qualities: List<String>,
    qualityMenuExpanded: MutableState<Boolean>,
    selectedQuality: MutableState<String>,
    storagePermissionPrompt: MutableState<Boolean>,
    notificationPermissionPrompt: MutableState<Boolean>
) {
    // The outer column scrolls, so a long title plus a long subtitle list still fits on short
    // screens, and the 28dp bottom padding keeps the button clear of the sheet edge.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 20.dp)
            .padding(bottom = 28.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp)
    ) {
        Text(
            text = "Download episode ${episode.episodeNumber}",
            color = Color.White,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
        Text(
            text = title,
            color = Color.Gray,
            fontSize = 13.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(10.dp))
                .background(Color.Black.copy(alpha = 0.35f))
                .padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            Text(
                text = "Server: $serverName",
                color = Color.White,
                fontSize = 13.sp
            )
            // Locale.ROOT keeps the uppercasing independent of the device locale; for example,
            // under a Turkish locale "id" would otherwise become "İD".
            Text(
                text = "Audio: ${audioLanguage.uppercase(Locale.ROOT)}",
                color = Color.White.copy(alpha = 0.85f),
                fontSize = 13.sp
            )
            // The picker appears only with two or more qualities; with zero or one, the else
            // branch just prints selectedQuality.value, whatever the caller put there, even when
            // qualities is empty.
            if (qualities.size > 1) {
                Text(
                    text = "Quality",
                    color = Color.Gray,
                    fontSize = 13.sp
                )
                // The Box anchors the DropdownMenu to the field row, so the menu opens under the
                // current value.
                Box {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(8.dp))
                            .background(FieldBackground)
                            .clickable { qualityMenuExpanded.value = true }
                            .padding(horizontal = 12.dp, vertical = 10.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = selectedQuality.value,
                            color = Color.White,
                            fontSize = 14.sp
                        )
                        Text(
                            text = "\u25bc",
                            color = AccentColor,
                            fontSize = 11.sp
                        )
                    }
                    // Clicking the row only sets expanded to true; the menu closes through
                    // onDismissRequest or an item click.
                    DropdownMenu(
                        expanded = qualityMenuExpanded.value,
                        onDismissRequest = { qualityMenuExpanded.value = false },
                        modifier = Modifier.background(MenuBackground)
                    ) {
                        // Picking an item stores that string and closes the menu; duplicate
                        // strings in qualities show as separate items with the same value.
                        qualities.forEach { quality ->
                            DropdownMenuItem(
                                text = { Text(text = quality) },
                                onClick = {
                                    selectedQuality.value = quality
                                    qualityMenuExpanded.value = false
                                }
                            )
                        }
                    }
                }
            } else {
                Text(
                    text = "Quality: ${selectedQuality.value}",
                    color = Color.White.copy(alpha = 0.85f),
                    fontSize = 13.sp
                )
            }
        }
        // With no tracks the whole subtitle section is skipped, but selectedSubtitles is left
        // unchanged and still reaches the download action.
        if (subtitleTracks.isNotEmpty()) {
            Text(
                text = "Subtitles",
                color = Color.Gray,
                fontSize = 13.sp
            )
            // heightIn comes before verticalScroll so the nested scroller gets a finite maximum
            // height; a same-direction scroll inside the scrolling outer column would otherwise be
            // measured with infinite height and throw.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = 280.dp)
                    .verticalScroll(rememberScrollState())
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color.Black.copy(alpha = 0.2f))
                    .padding(vertical = 4.dp),
                verticalArrangement = Arrangement.spacedBy(0.dp)
            ) {
                // isChecked is read during composition and tested against a Set, so a label listed
                // twice shares one checked state and toggling either row flips both.
                subtitleTracks.forEach { trackLabel ->
                    val isChecked = trackLabel in selectedSubtitles.value
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                // Each toggle assigns a new Set, which lets the MutableState
                                // notice the change and recompose; for example, {"en"} plus a
                                // click on "fr" becomes {"en", "fr"}, and clicking "en" again
                                // gives {"fr"}.
                                selectedSubtitles.value = if (isChecked) {
                                    selectedSubtitles.value - trackLabel
                                } else {
                                    selectedSubtitles.value + trackLabel
                                }
                            }
                            .padding(horizontal = 4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The checkbox uses the checked value from its callback rather than the
                        // captured isChecked, but both paths give the same add-or-remove result.
                        Checkbox(
                            checked = isChecked,
                            onCheckedChange = { checked ->
                                selectedSubtitles.value = if (checked) {
                                    selectedSubtitles.value + trackLabel
                                } else {
                                    selectedSubtitles.value - trackLabel
                                }
                            },
                            colors = CheckboxDefaults.colors(
                                checkedColor = CheckboxChecked,
                                uncheckedColor = CheckboxUnchecked,
                                checkmarkColor = CheckboxCheckmark
                            )
                        )
                        Spacer(modifier = Modifier.width(6.dp))
                        Text(
                            text = trackLabel,
                            color = Color.White,
                            fontSize = 14.sp
                        )
                    }
                }
            }
        }
        // This warning and the disabled button both follow from a null streamInfo, so the user
        // sees why the button does nothing.
        if (streamInfo == null) {
            Text(
                text = "Stream is still loading. Wait for playback to start, then try again.",
                color = Color(0xFFFFB74D),
                fontSize = 12.sp
            )
        }
        // Downloading needs a loaded stream and a non-blank episode id.
        val canStart = streamInfo != null && episode.episodeId.isNotBlank()
        // The handler is rebuilt only when a key changes. selectedSubtitles is keyed by its
        // holder, not its set, so toggling subtitles does not rebuild it. The permission-prompt
        // states are not keys at all.
        val onStartDownload = remember(
            streamInfo,
            episode,
            selectedSubtitles,
            title,
            audioLanguage,
            canDownload,
            onDownload
        ) {
            // Arguments are positional, so their order must match ConditionalStateAction's
            // parameter list exactly.
            ConditionalStateAction(
                streamInfo,
                storagePermissionPrompt,
                notificationPermissionPrompt,
                episode,
                title,
                audioLanguage,
                canDownload,
                onDownload,
                selectedSubtitles
            )
        }
        // Only canStart controls enabled. canDownload does not grey out the button; it is passed
        // to ConditionalStateAction instead.
        Button(
            onClick = onStartDownload,
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            enabled = canStart,
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(containerColor = Color.White),
            content = DownloadButtonContent
        )
    }
}
