package app.player

import androidx.lifecycle.ViewModel

/** The player's view model as the root builds it and hands it to its screens. */
class PlayerViewModel : ViewModel()
