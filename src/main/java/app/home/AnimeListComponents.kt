/*
 * Renders one download entry as a card: a cover thumbnail, title, episode number and status text
 * on top, and a row of action buttons below that call DownloadManager. The task's status string
 * drives almost every choice. DownloadManager.isCompletedStatus picks between the finished layout
 * (Folder, Play, Delete files) and the in-progress layout (progress bar, Pause/Resume, Remove).
 * One interaction source feeds press-driven animations of color, border and scale. Deleting or
 * removing always goes through a confirmation held in local state, and only its confirm action
 * calls DownloadManager.
 */
package app.home

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.hoverable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.download.DownloadManager
import app.download.DownloadTask
import app.theme.ThemeTokens as ColorTokens
import app.ui3.ConfirmDialog as BuilderUtil
import coil.compose.AsyncImage

/**
 * A card displaying an episode download with its progress and controls to open, play,
 * pause/resume or remove it.
 */
@Composable
fun EpisodeDownloadRow(
    download: DownloadTask,
    onOpenLocalFile: (String, Int) -> Unit,
    modifier: Modifier,
) {
    // Shared by hoverable and clickable below, so a press anywhere on the card drives the three
    // animations that read isPressed.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // Held with remember, so it survives recomposition; the delete button only sets it to true,
    // and the onConfirm and onDismiss callbacks passed to BuilderUtil set it back to false.
    var showDeleteConfirm by remember { mutableStateOf(false) }
    // A pressed card fades to the elevated surface color over 260 ms; the border and scale below
    // use the same tween, so all three move together.
    val cardColor by animateColorAsState(
        if (isPressed) ColorTokens.getSurfaceElevated() else ColorTokens.getSurface(),
        tween(260, easing = FastOutSlowInEasing),
    )
    val borderColor by animateColorAsState(
        if (isPressed) ColorTokens.getOutline().copy(alpha = 0.5f) else ColorTokens.getOutline(),
        tween(260, easing = FastOutSlowInEasing),
    )
    // A small 1.2 percent enlargement, applied through graphicsLayer so it changes only drawing
    // and not the card's layout size.
    val scale by animateFloatAsState(
        if (isPressed) 1.012f else 1.0f,
        tween(260, easing = FastOutSlowInEasing),
    )
    val isDownloading = !DownloadManager.isCompletedStatus(download.status) &&
        !download.status.contains("Failed") &&
        !download.isPaused &&
        download.status.contains("Downloading")
    val progress = download.progress
    val title = download.title
    val episodeNumber = download.episodeNumber
    val status = download.status
    val downloadSpeed = download.downloadSpeed
    val eta = download.eta
    val isPaused = download.isPaused
    // True once DownloadManager reports a completed status; it picks between the offline layout
    // and the progress layout in the rows below.
    val isStoredLocally = DownloadManager.isCompletedStatus(download.status)
    // Progress is clamped first, so a value like 1.3 animates to 1.0 and a negative one to 0,
    // keeping the bar and the percent text in range.
    val animatedProgress by animateFloatAsState(
        progress.coerceIn(0f, 1f),
        tween(280, easing = FastOutSlowInEasing),
    )
    // Checks run in order, so a completed status wins over a failure text, and a failure wins over
    // the paused flag; completed shows green, failed red and paused muted.
    val statusColor = when {
        DownloadManager.isCompletedStatus(status) -> Color(0xFF48E27A)
        status.contains("Failed") -> Color(0xFFFF6B6B)
        isPaused -> ColorTokens.getTextMuted()
        else -> ColorTokens.getText()
    }
    // For completed and paused tasks the raw status is replaced by a friendly sentence; failed and
    // active tasks show the status string unchanged.
    val displayStatus = when {
        DownloadManager.isCompletedStatus(download.status) -> "Stored locally and ready to watch offline."
        download.status.contains("Failed") -> download.status
        download.isPaused -> "Resume anytime without losing progress."
        else -> download.status
    }
    // While downloading with a known speed, the summary becomes the speed plus an optional ETA:
    // speed "2 MB/s" and eta "1m" give "2 MB/s • 1m", and an empty eta gives just "2 MB/s".
    // Otherwise it falls back to displayStatus.
    val statusSummary = when {
        download.status.contains("Downloading") && download.downloadSpeed.isNotEmpty() -> {
            buildString {
                append(download.downloadSpeed)
                if (download.eta.isNotEmpty()) append(" • ${download.eta}")
            }
        }
        else -> displayStatus
    }

    // The clickable has an empty action and no indication; it makes presses register in
    // interactionSource, while the real actions live in the buttons row.
    Column(
        modifier = modifier
            .graphicsLayer {
                scaleX = scale
                scaleY = scale
            }
            .clip(RoundedCornerShape(14.dp))
            .background(cardColor)
            .border(1.dp, borderColor, RoundedCornerShape(14.dp))
            .hoverable(interactionSource)
            .clickable(interactionSource = interactionSource, indication = null, onClick = {}),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().height(120.dp).padding(horizontal = 12.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The thumbnail takes the full row height at a 0.72 width-to-height ratio; with no
            // cover image, the elevated background stays visible as a placeholder.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .aspectRatio(0.72f)
                    .clip(RoundedCornerShape(8.dp))
                    .background(ColorTokens.getSurfaceElevated()),
            ) {
                if (download.coverImage != null) {
                    AsyncImage(
                        model = download.coverImage,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop,
                    )
                }
            }
            // Unfinished downloads use SpaceBetween to push the progress block to the bottom of
            // the 120 dp row; stored ones stack the text with 5 dp gaps instead.
            Column(
                modifier = Modifier.weight(1f).fillMaxHeight(),
                verticalArrangement = if (!isStoredLocally) Arrangement.SpaceBetween else Arrangement.spacedBy(5.dp),
            ) {
                Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                    Text(
                        text = download.title,
                        color = ColorTokens.getText(),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.SemiBold,
                        lineHeight = 17.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    Text(
                        text = "Episode $episodeNumber",
                        color = ColorTokens.getTextDim(),
                        fontSize = 11.sp,
                    )
                    // Stored entries show the summary at 11 sp over up to two lines, since no
                    // progress block below competes for space.
                    if (isStoredLocally) {
                        Text(
                            text = statusSummary,
                            color = ColorTokens.getTextMuted(),
                            fontSize = 11.sp,
                            lineHeight = 16.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                        )
                    }
                    // In-progress entries get a single smaller line, so the status and progress
                    // bar still fit in the fixed row height.
                    if (!isStoredLocally) {
                        Text(
                            text = statusSummary,
                            color = ColorTokens.getTextMuted(),
                            fontSize = 10.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                }
                if (!isStoredLocally) {
                    Column(verticalArrangement = Arrangement.spacedBy(3.dp)) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Shows the raw status, not displayStatus; weight with fill false lets
                            // it shrink and ellipsize, so the unweighted percentage beside it
                            // keeps its space.
                            Text(
                                text = download.status,
                                modifier = Modifier.weight(1f, fill = false),
                                color = statusColor,
                                fontSize = 10.sp,
                                fontWeight = FontWeight.Medium,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                            )
                            // toInt truncates, so an animated value of 0.456 reads 45%, and
                            // showing 100% needs the full 1.0.
                            Text(
                                text = "${(animatedProgress * 100).toInt()}%",
                                color = ColorTokens.getTextDim(),
                                fontSize = 10.sp,
                                fontWeight = FontWeight.Medium,
                            )
                        }
                        // A zero gap and an empty stop indicator draw the bar as one continuous
                        // line, in the same color as the status text.
                        LinearProgressIndicator(
                            progress = { animatedProgress },
                            modifier = Modifier.fillMaxWidth().height(3.dp).clip(CircleShape),
                            color = statusColor,
                            trackColor = ColorTokens.getOutline(),
                            strokeCap = StrokeCap.Butt,
                            gapSize = 0.dp,
                            drawStopIndicator = {},
                        )
                    }
                }
            }
        }
        // Horizontal divider between the info row and the actions row.
        Box(Modifier.fillMaxWidth().height(1.dp).background(ColorTokens.getOutline()))
        // Each branch fills three weight-1 slots plus dividers, so the buttons keep equal widths
        // whichever layout is shown.
        Row(modifier = Modifier.fillMaxWidth().height(52.dp)) {
            // Completed downloads offer opening the folder and playback; Play passes the title and
            // episode number to the caller's onOpenLocalFile instead of playing here.
            if (DownloadManager.isCompletedStatus(status)) {
                DownloadActionButton(
                    icon = Icons.Filled.Folder,
                    label = "Folder",
                    onClick = { DownloadManager.openFolder(download) },
                    modifier = Modifier.weight(1f),
                )
                // The width is fixed before fillMaxSize, so the divider stays 1 dp wide and only
                // stretches to the 52 dp row height.
                Box(Modifier.width(1.dp).fillMaxSize().background(ColorTokens.getOutline()))
                DownloadActionButton(
                    icon = Icons.Filled.PlayArrow,
                    label = "Play",
                    onClick = { onOpenLocalFile(download.title, download.episodeNumber) },
                    modifier = Modifier.weight(1f),
                    highlighted = true,
                )
            } else {
                // The icon and label come from the isPaused value read at composition, while the
                // click reads download.isPaused at click time to choose between resume and pause.
                DownloadActionButton(
                    icon = if (isPaused) Icons.Filled.PlayArrow else Icons.Filled.Pause,
                    label = if (isPaused) "Resume" else "Pause",
                    onClick = {
                        if (download.isPaused) DownloadManager.resume(download) else DownloadManager.pause(download)
                    },
                    modifier = Modifier.weight(1f),
                )
                Box(Modifier.width(1.dp).fillMaxSize().background(ColorTokens.getOutline()))
                // Empty slot so the remove button keeps the same width as in the completed layout
                Box(Modifier.weight(1f))
            }
            Box(Modifier.width(1.dp).fillMaxSize().background(ColorTokens.getOutline()))
            // The label follows completion, but the choice of what happens is made later, in the
            // confirm action.
            DownloadActionButton(
                icon = Icons.Outlined.Delete,
                label = if (DownloadManager.isCompletedStatus(status)) {
                    "Delete files"
                } else {
                    "Remove"
                },
                onClick = { showDeleteConfirm = true },
                modifier = Modifier.weight(1f),
                destructive = true,
            )
        }
    }
    // Emitted after the card's Column, not inside it, and only while the delete button has set the
    // flag.
    if (showDeleteConfirm) {
        // Recomputed from status when the confirmation composes; it chooses between deleteFiles
        // for stored downloads and remove for the rest, and both paths close the prompt after the
        // call.
        val isStoredLocally = DownloadManager.isCompletedStatus(status)
        BuilderUtil(
            title = if (isStoredLocally) "Delete downloaded files?" else "Remove download?",
            message = if (isStoredLocally) "\"$title\" Episode $episodeNumber will be deleted from device storage and removed from your downloads list." else "\"$title\" Episode $episodeNumber will be removed from your downloads list.",
            confirmText = if (isStoredLocally) "Delete files" else "Remove",
            onConfirm = {
                if (isStoredLocally) DownloadManager.deleteFiles(download) else DownloadManager.remove(download)
                showDeleteConfirm = false
            },
            onDismiss = { showDeleteConfirm = false })
    }
}
