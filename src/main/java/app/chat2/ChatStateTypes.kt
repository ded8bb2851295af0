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
