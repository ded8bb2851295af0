/*
 * Serializable payload holding a type string and a list of users.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.Serializable

@Serializable
data class ChatTypingWs(val type: String = "", val users: List<ChatTypingUser> = emptyList()) {
    companion object {
        @JvmStatic
        fun usersSerializer(): KSerializer<*> = ListSerializer(ChatTypingUser.serializer())
    }
}
