package app.announcements

/** The announcement the screen state lists: the backend model. */
typealias Announcement = com.gallavex.belvirel.data.models.Announcement
