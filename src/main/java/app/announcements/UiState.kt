package app.announcements

/** The announcements' state as the home route reads it (its count is the unread count). */
internal typealias UiState = AnnouncementsUiState
