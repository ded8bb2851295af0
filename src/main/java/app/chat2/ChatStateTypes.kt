package app.chat2

// The live chat state's item types under the names LiveChatUiState gives them.

/** The live chat state under the name the message list's composables and fetcher use. */
typealias ChatState = LiveChatUiState

/** An anime offered by the `/anime` picker: a catalog search result. */
typealias AnimeSuggestion = com.gallavex.belvirel.data.models.AnimeItem

typealias Sticker = com.gallavex.belvirel.data.models.Sticker

/** An image picked for the next message (bytes, type, name, size). */
typealias ImagePickerResult = app.cast.HomeUiState

typealias TypingUser = com.gallavex.belvirel.data.models.ChatTypingUser

typealias ReadReceipt = com.gallavex.belvirel.data.models.ChatReadReceipt

/** The notice that bars sending (a ban or cooldown), as the chat's enter handler reads it. */
val LiveChatUiState.blockReason: String? get() = banBanner

/** The input row's extra (image) button shows for users allowed to send images (level 10 or staff). */
val LiveChatUiState.extraActionVisible: Boolean get() = canSendChatImages

/** The socket's state under the name the reconnect timer uses. */
typealias ConnectionStatus = ConnectionState

/** The second collector of the room's live events (on resume): the same handling. */
typealias ChannelEventCollector = ConnectionCollector

/** Applies each valid session's user to the chat (the session check's collector). */
typealias AuthStateCollector = SessionCheckCollector
