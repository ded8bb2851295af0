package app.player2

/**
 * A player enhancement preset held back for confirmation (the heavy ones): ActionTask kinds 10 and 18 apply it once
 * confirmed, [server] being the preset's name that becomes the settings' `watch_server` (playerMode).
 */
class SyvoDexContinuation(val server: String)
