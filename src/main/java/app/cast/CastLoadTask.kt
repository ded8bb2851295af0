package app.cast

/** The cast load (kind 0 of [DispatchTask]: manager, request, media client, session). */
typealias CastLoadTask = DispatchTask
