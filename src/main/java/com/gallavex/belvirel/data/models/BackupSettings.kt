/*
 * Carries the settings part of a backup: free-form string pairs plus two ordered lists of server
 * names; the companion builds serializers shaped like these fields.
 */
package com.gallavex.belvirel.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

/**
 * The app settings a backup carries.
 */
@Serializable
data class BackupSettings(
    val values: Map<String, String> = emptyMap(),
    val serverPriority: List<String> = emptyList(),
    val hiddenServers: List<String> = emptyList(),
) {
    companion object {
        /**
         * Builds a serializer for the string-to-string shape of values.
         */
        @JvmStatic
        fun createSerializer(): KSerializer<*> = MapSerializer(String.serializer(), String.serializer())

        @JvmStatic
        fun settingsSerializer(): KSerializer<*> = ListSerializer(String.serializer())

        /**
         * Builds a list-of-strings serializer, the same shape settingsSerializer returns and the
         * shape of serverPriority and hiddenServers.
         */
        @JvmStatic
        fun settingsSerializerCopy(): KSerializer<*> = ListSerializer(String.serializer())
    }
}
