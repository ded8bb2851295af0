package app.home

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.hoverable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.downloads.DownloadStatus
import app.icons.AppIcons
import app.settings.AppSettings
import app.theme.ColorTokens
import coil.compose.AsyncImage

@Composable
fun DownloadsScreen(viewModel: DownloadsViewModel, onWatchClick: (String, Int) -> Unit, onBack: () -> Unit) {
    val uiState by viewModel.uiState.collectAsState()
    val preferDub by AppSettings.get().preferDub.collectAsState(initial = false)
    // Until the setting emits, preferDub starts false, so the content first receives "sub".
    val track = if (preferDub) "dub" else "sub"

    // Keying on Unit runs refresh once each time this screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.refresh()
    }

    Scaffold(
        topBar = { DownloadsTopBar(onBack) },
        containerColor = ColorTokens.background,
    ) { padding ->
        DownloadsContent(padding, viewModel, onWatchClick, track, uiState)
    }
}

@Composable
fun DonateSection(onDonate: () -> Unit) {
    val interactionSource = remember { MutableInteractionSource() }
    val hovered by interactionSource.collectIsHoveredAsState()
    // On hover, the tile fades between transparent and 7% white over 200 ms.
    val background by animateColorAsState(
        if (hovered) Color.White.copy(alpha = 0.07f) else Color.Transparent,
        tween(200),
    )

    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // Clip comes before background and clickable, so both the hover tint and the click ripple
        // keep the rounded corners.
        Box(
            modifier = Modifier
                .size(48.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(background)
                .hoverable(interactionSource)
                .clickable(onClick = onDonate),
            contentAlignment = Alignment.Center,
        ) {
            Icon(AppIcons.donate, "Donate", Modifier.size(22.dp), tint = Color(0xFFE91E63))
        }
        Box(Modifier.size(4.dp).clip(CircleShape).background(Color.Transparent))
        Spacer(Modifier.height(8.dp))
    }
}

@Composable
fun DownloadGroupHeader(group: DownloadGroup) {
    val episodes = group.episodes
    // Episodes neither finished nor failed still count as active.
    val active = episodes.count { !DownloadStatus.isCompleted(it.status) && !it.status.startsWith("Failed") }
    // Failed episodes count as neither active nor ready, so the two counts can sum to less than
    // the total. With 5 episodes, 2 completed and 1 failed, the header reads "5 episodes queued •
    // 2 active • 2 ready".
    val ready = episodes.count { DownloadStatus.isCompleted(it.status) }

    Row(
        modifier = Modifier.fillMaxWidth().padding(top = 4.dp, bottom = 2.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(Modifier.size(42.dp).clip(RoundedCornerShape(7.dp)).background(ColorTokens.surface)) {
            val posterUrl = group.posterUrl
            // Without a poster, the box shows only the surface color.
            if (posterUrl != null) {
                AsyncImage(
                    model = posterUrl,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            }
        }
        Column(Modifier.weight(1f)) {
            Text(
                group.title,
                color = ColorTokens.text,
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Text(
                "${episodes.size} episode${if (episodes.size == 1) "" else "s"} queued \u2022 $active active \u2022 $ready ready",
                color = ColorTokens.textMuted,
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}

@Composable
fun CountBadge(count: Int, modifier: Modifier, color: Color = Color(0xFFBF80FF)) {
    // Nothing is shown for zero or negative counts; counts above nine collapse to "9+".
    if (count <= 0) return
    val label = if (count > 9) "9+" else count.toString()
    val wide = count > 9

    // The "9+" label gets a 14dp minimum width and 2dp side padding so it fits. Single digits stay
    // a 12dp pill.
    Box(
        modifier = modifier
            .height(12.dp)
            .widthIn(min = if (wide) 14.dp else 12.dp)
            .clip(RoundedCornerShape(6.dp))
            .background(color)
            .padding(horizontal = if (wide) 2.dp else 0.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The line height matches the font size so the text fits inside the 12dp badge.
        Text(
            label,
            color = Color.Black,
            fontSize = 8.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 8.sp,
            maxLines = 1,
        )
    }
}
