/*
 * Lists the player kinds, each serialized under a lowercase name, so "mpv" maps to MPV.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Enum representing the types of players available.
 */
@Serializable
enum class PlayerType {
    @SerialName("mpv") MPV,
    @SerialName("webview") WEBVIEW;

    companion object {
        /**
         * Exposes the generated enum serializer as a static method for Java callers, and the star
         * type hides its element type.
         */
        @JvmStatic
        fun createSerializer(): KSerializer<*> = serializer()
    }
}
