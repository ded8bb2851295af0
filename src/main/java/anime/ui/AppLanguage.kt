package anime.ui

import androidx.compose.runtime.ProvidableCompositionLocal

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
