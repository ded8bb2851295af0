package app.chat3

/** The room's host picker (anime search, episode, language and server) is [W2gHostPickerState]. */
typealias HostPickerState = W2gHostPickerState
