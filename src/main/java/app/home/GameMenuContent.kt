/*
 * Builds a right-aligned column of five icon-and-label menu entries, each drawn by ShowTextButton.
 * Every entry writes false to the shared navigator state and then calls its own callback.
 */
package app.home

import aiicons.SurgeAiIcon
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import downloadicons.DownloadsIcon
import icons.AnnouncementsIcon
import icons.GamesIcon
import togethericons.Surge2GetherIcon

/**
 * The navigator state is only ever written here, never read, and is always set to false whichever
 * entry is tapped.
 */
@Composable
fun ColumnScope.GameMenuContent(
    onGamesClick: () -> Unit,
    onSurgeAiClick: () -> Unit,
    onSurge2GetherClick: () -> Unit,
    downloadsCount: Int,
    onDownloadsClick: () -> Unit,
    announcementsCount: Int,
    onAnnouncementsClick: () -> Unit,
    navigator: MutableState<Boolean>,
) {
    // spacedBy(0.dp) stacks the entries with no gap between them, and the 10 dp of vertical
    // padding surrounds the whole column.
    Column(
        modifier = Modifier
            .padding(vertical = 10.dp),
        verticalArrangement = Arrangement.spacedBy(0.dp),
        horizontalAlignment = Alignment.End
    ) {
        // navigator is set before the callback runs, so a callback that reads the state already
        // sees false.
        ShowTextButton(
            value = "games",
            icon = GamesIcon,
            onClick = {
                navigator.value = false
                onGamesClick()
            },
        )
        ShowTextButton(
            value = "surge ai",
            icon = SurgeAiIcon,
            onClick = {
                navigator.value = false
                onSurgeAiClick()
            },
        )
        ShowTextButton(
            value = "Surge2Gether",
            icon = Surge2GetherIcon,
            onClick = {
                navigator.value = false
                onSurge2GetherClick()
            },
        )
        // Only this entry and the announcements entry pass a count as endValue; the other three
        // leave it out.
        ShowTextButton(
            value = "downloads",
            icon = DownloadsIcon,
            endValue = downloadsCount,
            onClick = {
                navigator.value = false
                onDownloadsClick()
            },
        )
        ShowTextButton(
            value = "announcements",
            icon = AnnouncementsIcon,
            endValue = announcementsCount,
            onClick = {
                navigator.value = false
                onAnnouncementsClick()
            },
        )
    }
}
