package app.player2

/** The player's enhancement and utility settings under the names rememberPlayerState gives them. */
typealias FontResult = AniSettings
typealias ItemCallback = PlayerSettings
