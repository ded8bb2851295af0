/*
 * Each anime model gets a composable displayTitle that forwards down to AnimeTitle, which reads
 * displayTitleLocal and passes that Boolean? to the one-argument displayTitle overload.
 */
package anime.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import com.gallavex.belvirel.data.models.AnimeDetails
import com.gallavex.belvirel.data.models.AnimeItem
import com.gallavex.belvirel.data.models.AnimeTitle
import com.gallavex.belvirel.data.models.ContinueWatchingItem
import com.gallavex.belvirel.data.models.ScheduleAnime

/**
 * Reads as null wherever no provider sets it; being static, changing a provided value recomposes
 * the whole provided subtree.
 */
val displayTitleLocal = staticCompositionLocalOf<Boolean?> { null }

@Composable
fun AnimeDetails.displayTitle(): String =
    title.displayTitle()

@Composable
fun AnimeItem.displayTitle(): String =
    title.displayTitle()

@Composable
fun AnimeTitle.displayTitle(): String =
    displayTitle(displayTitleLocal.current)

@Composable
fun ContinueWatchingItem.displayTitle(): String =
    anime.displayTitle()

@Composable
fun ScheduleAnime.displayTitle(): String =
    title.displayTitle()
