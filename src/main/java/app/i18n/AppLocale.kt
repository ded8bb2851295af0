package app.i18n

/** The app language as SettingsRefAdapter's table names it (setAppLocale(AppLocale)): the settings' [anime.ui.Language]. */
typealias AppLocale = anime.ui.Language
