package app.deeplink

/** A launch waiting to be opened: the parsed notification or link, keyed by its [NotificationLaunch.id]. */
typealias DeepLinkRequest = NotificationLaunch
