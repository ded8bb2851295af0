package app.comments

/** The pages of the player's settings sheet (and the watch screen's watchlist page) the sheet's actions open. */
enum class SettingsPage {
    MAIN, SERVER, QUALITY, SPEED, SUBTITLES, SUBTITLE_STYLE, AUTOPLAY, SLEEP_TIMER, SEEK_DURATION, SCALE, AV_SYNC,
    ENHANCEMENTS, UTILITIES, SHADERS, COLOR_PRESETS, VISUAL, ADVANCED, WATCHLIST
}
