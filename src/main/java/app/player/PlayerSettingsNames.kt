package app.player

// The player settings as SettingsRefAdapter names them (setPlayerEnhancements/setPlayerUtilities): AniSettings and PlayerSettings.
typealias PlayerEnhancementSettings = app.player2.AniSettings
typealias PlayerUtilitySettings = app.player2.PlayerSettings
