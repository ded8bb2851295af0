/*
 * Serializable singleton with no fields, used as an empty game request.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data object BffEmptyGameRequest {
    /**
     * Exposes the generated serializer as a static method for Java callers.
     */
    @JvmStatic
    fun createSerializer(): KSerializer<*> = serializer()
}
