package app.media

/** AudioFocusController's name for the player's audio focus listener. */
typealias FocusListener = app.player2.AudioFocusListener
