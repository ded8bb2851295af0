package anime.ui

import androidx.compose.runtime.ProvidableCompositionLocal
import com.gallavex.belvirel.data.models.AnimeTitle

/** The settings screen and the app root name the interface language so. */
typealias AppLanguage = Language

/** The English base table: every text a translation leaves out. */
val DefaultAppStrings: LocalizedStrings
    get() = AppStrings.englishStrings

/** Each language's table with its first block (settings and dialogs) translated. */
@Suppress("UNCHECKED_CAST")
val appStringsByLanguage: Map<Language, LocalizedStrings>
    get() = AppStrings.languageMap as Map<Language, LocalizedStrings>

/** [strings] with the second block (playback, search, browse texts) translated for [language]. */
fun localizedStrings(language: Language, strings: LocalizedStrings): LocalizedStrings =
    AppStrings.forLanguage(language, strings)

/** The strings every screen under the app root reads. */
@Suppress("UNCHECKED_CAST")
val LocalAppStrings: ProvidableCompositionLocal<LocalizedStrings>
    get() = AppStrings.deferredStrings as ProvidableCompositionLocal<LocalizedStrings>

/**
 * The anime-title choice the app root provides from the settings ("English titles when off; Japanese-style titles
 * when on"); AnimeTitle.displayTitle() reads it.
 */
val LocalUseEnglishTitles: ProvidableCompositionLocal<Boolean?>
    get() = displayTitleLocal

/** With no choice provided the English-first order applies. */
fun AnimeTitle.displayTitle(preferRomajiTitles: Boolean?): String = displayTitle(preferRomajiTitles == true)
