package app.settings

/** A screen inside settings: the tab list, the account screen or one tab's detail (TabDetail). */
abstract class SettingsScreen
