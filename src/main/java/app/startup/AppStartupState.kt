package app.startup

/** Where the start-up checks are: still running ([Loading]) or done ([Ready]); the splash leaves once they are done. */
sealed class AppStartupState {
    data object Loading : AppStartupState()

    data object Ready : AppStartupState()
}
