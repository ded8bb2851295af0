package app.channel

/** The channel a websocket session's state (`app.websocket.SessionState`) holds; no file reads a member of it. */
class SessionChannel
