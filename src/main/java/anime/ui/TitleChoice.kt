package anime.ui

import androidx.compose.runtime.ProvidableCompositionLocal
import com.gallavex.belvirel.data.models.AnimeTitle

/**
 * The anime-title choice the app root provides from the settings ("English titles when off; Japanese-style titles
 * when on"); AnimeTitle.displayTitle() reads it.
 */
val LocalUseEnglishTitles: ProvidableCompositionLocal<Boolean?>
    get() = displayTitleLocal

/** With no choice provided the English-first order applies. */
fun AnimeTitle.displayTitle(preferRomajiTitles: Boolean?): String = displayTitle(preferRomajiTitles == true)
