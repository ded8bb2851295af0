package com.gallavex.belvirel.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * The mini-game status: free wheel spin and the wheel's setup.
 */
@Serializable
data class BffGameStatusResponse(
    val canFreeWheel: Boolean = false,
    val coins: Int = 0,
    val config: BffWheelConfig? = null,
    val status: List<String> = emptyList(),
) {
    companion object {
        @JvmStatic
        fun statusSerializer(): KSerializer<*> = ListSerializer(String.serializer())
    }
}
