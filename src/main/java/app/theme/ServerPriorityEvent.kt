package app.theme

/**
 * The app themes the settings offer. Theme.applyTheme maps each to its palette by ordinal, so the order is fixed;
 * [label] is the name the theme picker shows.
 */
enum class ServerPriorityEvent(val label: String) {
    Light("Light"),
    Dark("Dark"),
    Deep("Deep"),
    Slate("Slate"),
    Ember("Ember"),
    Moss("Moss"),
    Dusk("Dusk"),
    Ink("Ink"),
    Dawn("Dawn"),
    Night("Night"),
}

/** The name the settings code gives the theme choice (SettingsViewModel.setThemeId). */
typealias AppThemeId = ServerPriorityEvent
