package app.account

import androidx.lifecycle.ViewModel
import app.chat.SessionRepository
import app.chat.SettingsRepository

/** The signed-in account as the root hands it to its screens: the session and the user's settings. */
class AccountViewModel(
    val sessionManager: SessionRepository,
    val preferences: SettingsRepository,
) : ViewModel()
