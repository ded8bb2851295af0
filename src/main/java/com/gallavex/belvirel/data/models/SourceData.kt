/*
 * Serializable record of optional quality, url and headers, each defaulting to null.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.Serializable

@Serializable
data class SourceData(val quality: String? = null, val url: String? = null, val headers: Map<String, String>? = null) {
    companion object {
        /**
         * Builds a String-to-String map serializer matching headers, returned with a star type;
         * JvmStatic makes it static for Java.
         */
        @JvmStatic
        fun headersSerializer(): KSerializer<*> = MapSerializer(String.serializer(), String.serializer())
    }
}
