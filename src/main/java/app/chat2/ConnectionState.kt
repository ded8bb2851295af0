package app.chat2

/** The live chat socket's state, shown by the chat screen. */
enum class ConnectionState {
    Connecting,
    Connected,
    Disconnected,
}
