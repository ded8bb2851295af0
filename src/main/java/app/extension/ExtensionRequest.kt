package app.extension

/** The argument of [app.anime.ui.ExtensionSource.handle] (SettingsRefAdapter's ids past 28); no file builds or reads one. */
class ExtensionRequest
