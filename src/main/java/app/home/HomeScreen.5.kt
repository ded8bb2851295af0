package app.home

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorTokens
import anime.ui.LocalStrings
import app.download.DownloadManager
import app.cast.CloseButton
import kotlinx.coroutines.delay

@Composable
fun animatedVisibility(index: Int, content: @Composable () -> Unit) {
    // This state starts false on each entry into composition, so the fade and slide run once, and
    // run again when a lazy row scrolls back into view.
    val visible = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        delay(0)
        visible.value = true
    }
    val alpha by animateFloatAsState(targetValue = if (visible.value) 1f else 0f, animationSpec = tween(320))
    // The offset is in pixels, so rows rise 20 px into place while fading in over 320 ms.
    val dy by animateFloatAsState(targetValue = if (visible.value) 0f else 20f, animationSpec = tween(320))
    Box(modifier = Modifier.graphicsLayer { this.alpha = alpha; this.translationY = dy }) {
        content()
    }
}

@Composable
fun downloadsList(onOpen: (String, String, String?) -> Unit, onBack: () -> Unit) {
    val downloads by DownloadManager.downloads.collectAsState()
    // Keyed on the downloads list, so the grouping is rebuilt only when the collected list
    // changes.
    val grouped = remember(downloads) {
        // Group by anime, remembering the list position of each group's newest entry.
        val groups = downloads.withIndex().groupBy { it.value.animeId }


        // Groups keep first-appearance order here, but the final sort puts the group whose latest
        // entry sits furthest down the downloads list at the top; for example, with entries at
        // indices 0 (A), 1 (B), 2 (A), group A has newest 2 and comes before B with newest 1.
        groups.map { (key, group) ->
            val d = group.map { it.value }.sortedBy { orderOf(it) }
            // Name and poster come from the group's entries after sorting by orderOf; poster is
            // null when no entry in the group has one.
            DownloadAnimeGroup(
                order = d.minOf { orderOf(it) },
                newest = group.maxOf { it.index },
                key = key,
                name = d.first().animeTitle,
                poster = d.firstOrNull { it.posterUrl != null }?.posterUrl,
                downloads = d
            )
        }.sortedByDescending { it.newest }
    }
    val listState = rememberLazyListState()
    val completedCount = downloads.count { DownloadManager.isFinished(it.status) }
    // A download counts as active only if it is neither finished nor has a status containing
    // "Failed".
    val activeCount = downloads.count { !DownloadManager.isFinished(it.status) && !it.status.contains("Failed") }
    val failedCount = downloads.count { it.status.contains("Failed") }

    if (downloads.isEmpty()) {
        Box(Modifier.fillMaxSize().padding(top = 48.dp), contentAlignment = Alignment.Center) {
            // Inside the top-padded box, TopEnd places the close button 48.dp below the screen top
            // plus its own 16.dp padding.
            CloseButton(onBack, Modifier.align(Alignment.TopEnd).padding(16.dp))
            Column(verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                Icon(k9.g_2.w(), null, Modifier.size(56.dp), tint = ColorTokens.iconTint())
                Text("No downloads yet", color = ColorTokens.textPrimary(), fontSize = 18.sp, fontWeight = FontWeight.z)
                Text(
                    "Episodes you download will appear here\nand play without an internet connection.",
                    modifier = Modifier.padding(horizontal = 32.dp),
                    color = ColorTokens.textSecondary(),
                    fontSize = 13.sp,
                    textAlign = TextAlign.Center,
                )
            }
        }
    } else {
        BoxWithConstraints(Modifier.fillMaxSize().background(ColorTokens.background(), RectangleShape)) {
            LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
                item {
                    Row(
                        Modifier.fillMaxWidth().padding(16.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        CloseButton(onBack, Modifier)
                        SectionTitle("Downloading", activeCount.toString(), ColorTokens.accent())
                        SectionTitle("Done", completedCount.toString(), ColorTokens.iconTint())
                        SectionTitle("Failed", failedCount.toString(), ColorTokens.border())
                    }
                }
                itemsIndexed(grouped) { index, group ->
                    animatedVisibility(index) {
                        Text(
                            group.name,
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable { onOpen(group.key, group.name, group.poster) }
                                .padding(horizontal = 16.dp, vertical = 12.dp),
                            color = ColorTokens.textPrimary(),
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun toolbarTitle(onClick: () -> Unit) {
    val strings = LocalStrings.current
    Column(
        Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 48.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(strings.message, color = ColorTokens.textSecondary(), textAlign = TextAlign.Center)
        Button(onClick = onClick, colors = ButtonDefaults.buttonColors(containerColor = ColorTokens.accent())) {
            Text(strings.actionLabel)
        }
    }
}

@Composable
fun SectionTitle(title: String, gap: String, color: Color) {
    Row(
        Modifier
            .clip(RoundedCornerShape(999.dp))
            .background(ColorTokens.surface(), RectangleShape)
            .border(1.dp, ColorTokens.border(), RoundedCornerShape(999.dp))
            .padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Colored status dot
        Box(Modifier.size(7.dp).clip(CircleShape).background(color))
        Text(title, color = ColorTokens.textSecondary(), fontSize = 12.sp)
        Text(gap, color = ColorTokens.textPrimary(), fontSize = 12.sp, fontWeight = FontWeight.z)
    }
}
