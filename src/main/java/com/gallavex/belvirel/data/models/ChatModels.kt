package com.gallavex.belvirel.data.models

/** The emojis offered in a message's reaction row. */
val CHAT_REACTION_EMOJIS: List<String> = listOf("\u2764\uFE0F", "\uD83D\uDE02", "\uD83D\uDE2E", "\uD83D\uDE22", "\uD83D\uDD25", "\uD83D\uDC4D", "\uD83D\uDC4E", "\uD83C\uDF89")
