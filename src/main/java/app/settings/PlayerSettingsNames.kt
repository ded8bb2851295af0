package app.settings

// The player settings as the settings screens name them: the enhancements (AniSettings) and utilities (PlayerSettings).
typealias PlayerEnhancements = app.player2.AniSettings
typealias PlayerUtilities = app.player2.PlayerSettings
