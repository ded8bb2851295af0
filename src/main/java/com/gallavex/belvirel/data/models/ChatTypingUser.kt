/*
 * Serializable pair of user id and name, each defaulting to empty.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.Serializable

@Serializable
data class ChatTypingUser(val userId: String = "", val username: String = "")
